/*
 * A close-icon button tinted with the palette's colorOnBackground. Tapping it calls onDismiss and
 * nothing else.
 */
package app.ui.buttons

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.elevate.theme.ElevateLocals
import app.elevate.theme.colorOnBackground
import tv.app1001.android.R

/** The UI kit's dismiss button of a panel's header: the close icon, calling [onDismiss] when tapped. */
@Composable
fun ActionButton(onDismiss: () -> Unit) {
    // IconButton gives the icon Material's minimum touch target, which is larger than the drawable
    // itself.
    IconButton(onClick = onDismiss) {
        Icon(
            painter = painterResource(R.drawable.close),
            contentDescription = null,
            tint = ElevateLocals.palette.current.colorOnBackground,
        )
    }
}
