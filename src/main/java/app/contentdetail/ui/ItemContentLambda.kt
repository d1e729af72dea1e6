/*
 * Wraps a plain composable as lazy-list item content, ignoring the LazyItemScope and simply
 * calling the content.
 */
package app.contentdetail.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ItemContentLambda(
    private val content: @Composable () -> Unit
) : @Composable (LazyItemScope) -> Unit  {
    @Composable
    override fun invoke(item: LazyItemScope) {
        content()
    }
}
