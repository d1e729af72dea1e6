/*
 * Renders a full-width framed banner for premium content unless hidden. The panel gets its dismiss
 * action built from onDismiss and its body built from compact and contentType.
 */
package app.contentdetail.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import designsystem.FramedPanel
import tv.accedo.elevate.domain.model.subscription.PremiumContentType

private class PremiumBannerContent(
    private val hidden: Boolean,
    private val contentType: PremiumContentType,
    private val onDismiss: () -> Unit,
    private val compact: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Returning early emits nothing, so the banner takes no layout space when hidden.
        if (hidden) return

        Row(modifier = Modifier.fillMaxWidth()) {
            FramedPanel(
                modifier = Modifier.fillMaxWidth(),
                action = PremiumBannerDismissContent(onDismiss),
                content = PremiumBannerLambda(compact, contentType),
            )
        }
    }
}
