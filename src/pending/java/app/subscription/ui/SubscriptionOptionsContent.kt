/*
 * A composable entry point that shows RedeemSuccessContent for the subscription option type, with
 * a dismiss callback that does nothing.
 */
package app.subscription.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import tv.accedo.elevate.domain.model.cms.OptionType

object SubscriptionOptionsContent {
    @Composable
    operator fun invoke() {
        RedeemSuccessContent(
            modifier = Modifier,
            type = OptionType.subscription,
            onDismiss = DismissAction,
        )
    }
}
