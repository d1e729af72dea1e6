/*
 * Keeps two composable lambdas as values: one draws the close drawable as an icon, the other shows
 * FamilyModeDialog in change-PIN mode with empty callbacks.
 */
package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.material.Icon
import tv.app1001.android.R

object PopupComposables2 {

    val closeIcon = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.close),
            contentDescription = "close",
        )
    }

    val familyModeDialog = @Composable {
        FamilyModeDialog(
            isChangePinDialog = true,
            onPinEntered = {},
            onDismissRequest = {},
            onPinCodeNotMatch = {},
        )
    }
}
