/*
 * Lets a plain composable be passed where a lazy-list item lambda is expected; the scope argument
 * is ignored.
 */
package app.contentdetail.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class ItemContentWrapper(
    private val content: @Composable () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        content()
    }
}
