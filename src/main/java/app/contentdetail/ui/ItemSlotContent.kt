/*
 * Wraps a composable as a lazy-list item lambda; the item scope is dropped and the content runs as
 * is.
 */
package app.contentdetail.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

private class ItemSlotContent(
    private val content: @Composable () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        content()
    }
}
