/*
 * Wraps composable content in a Box padded clear of the system bars, with children placed from the
 * top-start corner.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun Container(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier.systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
