/*
 * Holds three reusable composable lambdas for subscription popups: a close icon and two row-scoped
 * button labels. It also has a preview that renders ShowSubscriptionDialog with no-op arguments.
 * Unlike the other dialog files, colors here are read from ElevateLocals.palette directly, without
 * .current.
 */
package app.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.elevate.theme.CancelSubscriptionColor
import app.elevate.theme.ElevateLocals
import app.localization.getLocalizedString
import tv.app1001.android.R

object PopupComposables {
    val closeIconComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.close),
            contentDescription = "close_icon",
            modifier = Modifier.size(24.dp),
            tint = ElevateLocals.palette.getColorOnAccent()
        )
    }
    /**
     * The RowScope receiver lets this lambda serve as the content of a Row-based button. It draws
     * the palette's background color as the text color, at 16 sp bold.
     */
    val keepSubscriptionComposable: @Composable RowScope.() -> Unit = {

        Text(
            getLocalizedString(R.string.keepMySubscription),
            color = ElevateLocals.palette.getBackground(),
            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
        )
    }

    /**
     * Uses the fixed CancelSubscriptionColor rather than a palette color, and a larger 18 sp size
     * than the keep label.
     */
    val cancelSubscriptionComposable: @Composable RowScope.() -> Unit = {
        Text(
            getLocalizedString(R.string.cancelSubscription),
            color = CancelSubscriptionColor,
            style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
        )
    }


}

@Preview(showBackground = true)
@Composable
fun CastingPopupPreview() {
    ShowSubscriptionDialog(true, NoOpCallback3, NoOpHandler, NoOpRunnable)
}
