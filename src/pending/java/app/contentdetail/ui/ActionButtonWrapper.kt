/*
 * Passes the modifier, the selected flag as isEnabled and the click callback straight to
 * NotificationPopup.
 */
package app.contentdetail.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ActionButtonWrapper(modifier: Modifier, selected: Boolean, click: () -> Unit) {
    NotificationPopup(
        modifier = modifier,
        isEnabled = selected,
        click = click,
    )
}
