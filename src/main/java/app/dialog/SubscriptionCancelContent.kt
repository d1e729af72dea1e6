/*
 * Renders the body of a cancel-subscription dialog with a title row and close button, a warning
 * text, and then two full-width buttons. The caller supplies the three callbacks, and keep, cancel
 * and dismiss each map to exactly one control. Text colors and the keep button's background come
 * from the theme palette, read through LocalAppColors.current.
 */
package app.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.compose.material.Button as actionButton

import app.elevate.theme.ElevateLocals.palette as LocalAppColors
import app.ui.style.dialogText
import app.ui.style.primaryButton

import tv.app1001.android.R

@Composable
internal fun SubscriptionCancelContent(
    onKeepClick: () -> Unit,
    onCancelClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // spacedBy(24.dp) puts a fixed 24dp gap between the title row, the warning text and each
    // button.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title uses the same string resource as the label of the cancel button below.
            val title = stringResource(id = R.string.cancelSubscription)
            Text(
                text = title,
                modifier = Modifier.padding(end = 8.dp),
                color = LocalAppColors.current.dialogText,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
            // The icon passes no content description. Clicks are handled by the surrounding
            // IconButton, which calls onDismiss.
            IconButton(onClick = onDismiss) {
                Icon(painter = painterResource(R.drawable.close), contentDescription = null)
            }
        }
        val description = stringResource(id = R.string.cancelSubscriptionWarningDialog)
        Text(
            text = description,
            modifier = Modifier.fillMaxWidth(),
            color = LocalAppColors.current.dialogText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start
        )
        // The keep button is the primary action: 56dp tall, with 16dp rounded corners and the
        // palette's primary button color.
        actionButton(
            modifier = Modifier.fillMaxWidth().height(56.dp),
            onClick = onKeepClick,
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = LocalAppColors.current.primaryButton)
        ) {
            Text(text = stringResource(id = R.string.keepMySubscription))
        }
        // The cancel button has a transparent background and the default button shape, which makes
        // it the secondary choice. It only calls onCancelClick and closes nothing by itself.
        actionButton(
            modifier = Modifier.fillMaxWidth().height(56.dp),
            onClick = onCancelClick,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent)
        ) {
            Text(text = stringResource(id = R.string.cancelSubscription))
        }
    }
}
