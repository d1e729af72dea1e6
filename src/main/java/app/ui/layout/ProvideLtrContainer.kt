/*
 * Overrides LocalLayoutDirection for one subtree, so content laid out inside it ignores an
 * enclosing right-to-left direction.
 */
package app.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/** Lays out [content] left to right whatever the app's layout direction. */
@Composable
fun ProvideLtrContainer(content: @Composable () -> Unit) {
    // Only the content's subtree is affected.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr, content = content)
}
