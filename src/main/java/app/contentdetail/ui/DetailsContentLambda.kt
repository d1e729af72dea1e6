/*
 * Row slot content that ignores its RowScope and renders an ActionButton, passing it the given
 * content lambda.
 */
package app.contentdetail.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.buttons.ActionButton

class DetailsContentLambda(
    private val content: () -> Unit
) : @Composable (RowScope) -> Unit  {
    @Composable
    override fun invoke(scope: RowScope): Unit {
        ActionButton(content)
    }
}
