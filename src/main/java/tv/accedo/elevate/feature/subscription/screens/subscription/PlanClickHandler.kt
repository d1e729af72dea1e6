/*
 * Handles a plan tap. It logs voucher-selected for voucher options and plan-selected with the plan
 * otherwise. In both cases it then forwards the plan to the selection callback.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription

import analytics.Analytics
import tv.accedo.elevate.domain.model.cms.Option
import tv.accedo.elevate.domain.model.cms.OptionType

class PlanClickHandler(
    private val onPlanSelected: (Option) -> Unit
) : (Option) -> Unit {
    override fun invoke(plan: Option) {
        if (plan.type == OptionType.redeemVoucher) {
            Analytics.instance.track(VoucherSelectedTracker)
        } else {
            Analytics.instance.track(PlanSelectedTracker(plan))
        }
        onPlanSelected(plan)
    }
}
