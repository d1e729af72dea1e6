package app.contentdetail.ui

import androidx.compose.runtime.Composable
import tv.accedo.elevate.domain.model.subscription.PremiumContentType

/**
 * Shows [content] only when [type] is not OSN content.
 */
private class PremiumContentGate(
    private val type: PremiumContentType,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any non-OSN type shows content; for OSN nothing is composed at all.
        if (!type.isOsn()) content()
    }
}
