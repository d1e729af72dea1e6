/*
 * Draws a labelled status row: a 24dp icon for the declined, approved or unselected state, then a
 * 12sp label that fills the remaining width. Both flags come from the caller, and the composable
 * keeps no state and handles no clicks.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.elevate.theme.ColorPalette
import tv.app1001.android.R

@Composable
fun RadioButtonItem(
    approved: Boolean,
    label: String,
    declined: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(
                id = when {
                    // Declined is checked first, so if both flags are true the declined icon is
                    // shown.
                    declined -> R.drawable.radio_button_declined
                    approved -> R.drawable.radio_button_approved
                    else -> R.drawable.radio_button_unselected
                }
            ),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )

        Text(
            text = label,
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f),
            color = if (declined) ColorPalette.error else ColorPalette.colorOnBackground,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal
        )
    }
}
