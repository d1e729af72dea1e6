/*
 * Serves as the subscribe button's click handler. It routes to voucher redemption or to
 * subscription confirmation based on the selected plan's type. It then logs the matching analytics
 * event after the callback runs.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription

import analytics.Analytics
import app.subscription.ui.SubscriptionViewState
import tv.accedo.elevate.domain.model.cms.OptionType

class ConfirmPlanAction(
    private val screenState: SubscriptionViewState,
    private val onRedeemVoucher: () -> Unit,
    private val onConfirmSubscription: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // A null selected plan fails this check, so it takes the confirm path.
        if (screenState.selectedPlan?.type == OptionType.redeemVoucher) {
            onRedeemVoucher()
            Analytics.instance.track(VoucherRedeemTracker)
        } else {
            onConfirmSubscription()
            Analytics.instance.track(PlanConfirmedTracker(screenState))
        }
    }
}
