/*
 * Defines the confirm dialog's close icon and button labels as top-level values, using the same
 * names as the members of the ConfirmDialogComposables object in the main source set. Unlike
 * those, the labels use the generic confirm and cancel strings in the default color, and the icon
 * is sized to 24dp.
 */
package app.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.elevate.theme.ElevateLocals
import app.localization.getLocalizedString
import tv.app1001.android.R

/**
 * The content description is a fixed literal, not a localized string, so screen readers announce
 * it as written.
 */
val closeIconContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.close),
        contentDescription = "close_icon",
        modifier = Modifier.size(24.dp),
        tint = ElevateLocals.palette.current.colorOnAccent,
    )
}

val confirmButtonContent: @Composable RowScope.() -> Unit = {
    Text(getLocalizedString(R.string.confirm))
}

val cancelButtonContent: @Composable RowScope.() -> Unit = {
    Text(getLocalizedString(R.string.cancel))
}
