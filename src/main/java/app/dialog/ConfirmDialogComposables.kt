/*
 * Holds the slot lambdas for a confirmation dialog, each tinted with the current palette's
 * colorOnAccent so the icon and both labels match. The two button slots take a RowScope receiver,
 * which matches the content parameter of Material buttons.
 */
package app.dialog

import app.elevate.theme.accent
import app.elevate.theme.background
import app.elevate.theme.colorOnAccent
import app.elevate.theme.colorOnBackground
import app.elevate.theme.error
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.elevate.theme.ElevateLocals
import app.localization.getLocalizedString
import tv.app1001.android.R

/** The exit confirmation's slots: the close icon and the confirm / cancel labels. */
object ConfirmDialogComposables {
    /**
     * The content description is null, so accessibility services treat the icon as decorative.
     */
    val closeIconContent: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.close), contentDescription = null, tint = ElevateLocals.palette.current.colorOnAccent)
    }
    /**
     * The label is looked up through getLocalizedString each time the slot composes.
     */
    val confirmButtonContent: @Composable RowScope.() -> Unit = {
        Text(getLocalizedString(R.string.confirmExitConfirm), color = ElevateLocals.palette.current.colorOnAccent)
    }
    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text(getLocalizedString(R.string.confirmExitCancel), color = ElevateLocals.palette.current.colorOnAccent)
    }
}
