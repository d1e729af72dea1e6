package tv.accedo.elevate.feature.subscription.screens.subscription

import androidx.appcompat.app.AppCompatActivity
import tv.accedo.elevate.domain.model.cms.Option
import tv.accedo.elevate.domain.model.subscription.SuperCellSubscriptionState

/**
 * Intents handled by SubscriptionsViewModel, which takes this type as its action parameter.
 */
sealed interface SubscriptionAction {
    data class SetupPlans(val superCellSubscriptionState: SuperCellSubscriptionState) : SubscriptionAction
    data class ActivateVoucher(val voucher: String) : SubscriptionAction
    object ClearVoucher : SubscriptionAction
    /**
     * StartPurchaseFlow and RetryPayment hold a reference to the activity they carry.
     */
    data class StartPurchaseFlow(val activity: AppCompatActivity) : SubscriptionAction
    data class RetryPayment(val activity: AppCompatActivity) : SubscriptionAction
    data class UpdateSelectedPlan(val plan: Option) : SubscriptionAction
    object ClosePlanSheet: SubscriptionAction
    object DismissError : SubscriptionAction
    data class ToggleVoucherSheet(val show: Boolean) : SubscriptionAction
    /** After a redeemed voucher: reads the active subscription again and closes the voucher screen. */
    object Reload : SubscriptionAction
    /** Counts the voucher lock-out's wait (the server's remaining time) down to zero. */
    object StartCountdown : SubscriptionAction

}
