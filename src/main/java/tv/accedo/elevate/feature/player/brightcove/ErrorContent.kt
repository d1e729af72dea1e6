/*
 * Renders a localized error message above a row of optional Retry and Close text buttons, centered
 * and padded inside a full-width column. The message and the button labels come from string
 * resources. Each button's click handler wraps the caller's lambda in a RetryAction or a
 * CloseAction.
 */
package tv.accedo.elevate.feature.player.brightcove

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tv.app1001.android.R
import app.elevate.theme.ElevateLocals
import app.elevate.theme.accent
import app.localization.getLocalizedString
import app.ui.buttons.textButton

@Composable
internal fun ErrorContent(
    messageId: Int,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    showRetryButton: Boolean,
    showCloseButton: Boolean,

) {
    // messageId must be a valid string resource id; it is resolved on each composition, so a new
    // id updates the text.
    val errorMessage = getLocalizedString(resId = messageId)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(actualSizeDp(size = 20)),
        verticalArrangement = Arrangement.spacedBy(actualSizeDp(size = 18)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier
                .padding(end = 8.dp)
                .align(Alignment.CenterHorizontally),
            text = errorMessage,
            color = ElevateLocals.palette.current.accent,
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )

        // SpaceEvenly spreads whichever buttons are shown; with both flags false the row stays
        // empty and only the message appears.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            if (showRetryButton) {
                textButton(
                    text = getLocalizedString(resId = R.string.retry),
                    onClick = remember(onRetry) { RetryAction(onRetry) }
                )
            }

            if (showCloseButton) {
                textButton(
                    text = getLocalizedString(resId = R.string.close),
                    onClick = remember(onClose) { CloseAction(onClose) }
                )
            }
        }
    }
}
