/*
 * Lays out one labelled value of the subscription details in the palette's colours. The title and
 * value are stacked at the start, followed by an optional trailing text, with a divider below
 * unless showDivider is false.
 */
package app.subscription.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.elevate.theme.ElevateLocals
import app.elevate.theme.customColor2
import app.elevate.theme.colorOnBackground as textPrimary

/** One property of the subscription details: its title over its value, an optional text at the end, a divider under it. */
@Composable
fun SubscriptionPropertyRow(title: String, value: String, rightText: String = "", showDivider: Boolean = true) {
    val palette = ElevateLocals.palette.current
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth()) {
            // weight(1f) gives the text column all the width the trailing text leaves, so long
            // values wrap instead of pushing it out.
            Column(Modifier.weight(1f)) {
                Text(title, color = palette.textPrimary)
                Text(value, color = palette.textPrimary)
            }
            // The empty default means no trailing text. Any non-empty string is drawn, even a
            // single space.
            if (rightText.isNotEmpty()) Text(rightText, color = palette.textPrimary)
        }
        if (showDivider) HorizontalDivider(color = palette.customColor2)
    }
}
