/*
 * Lays out a lazy-list item as a Box shaped by the given modifier, ignoring the item scope.
 */
package app.contentdetail.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope

private class ColumnItemContent(
    private val header: Modifier,
    private val body: @Composable BoxScope.() -> Unit,
    private val footer: @Composable () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Box(modifier = header) {
            body()
            // The footer is composed after the body, so it draws above it where they overlap.
            footer()
        }
    }
}
