/*
 * Holds reusable composable lambdas: a close icon tinted with the palette's on-accent color, and
 * an error-dialog body that calls FamilyModeDialog with true and three empty callbacks.
 */
package app.dialog

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.elevate.theme.ElevateLocals as AppLocals
import app.elevate.theme.colorOnAccent
import tv.app1001.android.R

internal object ErrorDialogComposables {
    val closeIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.close),
            contentDescription = "close",
            tint = AppLocals.palette.current.colorOnAccent
        )
    }

    val errorDialogContent: @Composable () -> Unit = {
        FamilyModeDialog(true, {}, {}, {})
    }
}
