/*
 * Runs the given composable content unchanged inside a lazy list item.
 */
package app.contentdetail.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.LazyItemContentSecond(content: @Composable () -> Unit) {
    content()
}
