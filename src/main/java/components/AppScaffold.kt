/*
 * Forwards the modifier, top bar and content to Material's Scaffold. The content lambda gets the
 * PaddingValues that Scaffold computes, and it must apply that padding itself to stay clear of the
 * bar.
 */
package components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's screen scaffold: a top bar over the content, which gets the bar's padding. */
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(modifier = modifier, topBar = topBar, content = content)
}
