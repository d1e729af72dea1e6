/*
 * Places the error content on a full-size rounded surface in the theme's alternative background
 * color, passing every callback and flag through unchanged.
 */
package tv.accedo.elevate.feature.player.brightcove

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.elevate.theme.ElevateLocals
import app.elevate.theme.alternativeBackground

@Composable
internal fun ErrorContentBox(
    modifier: Modifier = Modifier,
    messageId: Int,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    showRetryButton: Boolean,
    showCloseButton: Boolean,
) {
    Surface(
        modifier = modifier.fillMaxSize(),
        shape = RoundedCornerShape(20),
        color = ElevateLocals.palette.current.alternativeBackground
    ) {
        ErrorContent(
            messageId = messageId,
            onRetry = onRetry,
            onClose = onClose,
            showRetryButton = showRetryButton,
            showCloseButton = showCloseButton
        )
    }
}
