/*
 * Forwards its four slots to Material's TopAppBar. The caller picks the background colour, and
 * TopAppBar derives the content colour from that background by default.
 */
package components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The app's top bar: navigation icon, title and actions on the given background. */
@Composable
fun TopBar(
    backgroundColor: Color,
    navigationIcon: @Composable () -> Unit,
    title: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
) {
    TopAppBar(title = title, navigationIcon = navigationIcon, actions = actions, backgroundColor = backgroundColor)
}
