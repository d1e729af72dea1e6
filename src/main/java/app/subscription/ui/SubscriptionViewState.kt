/*
 * Holds one snapshot of the subscription screen's UI state: loading and error flags, the
 * voucher-redeem countdown and failed attempts, the chosen plan, a pending billing Purchase, CMS
 * plan options and package info. Every property has a default, so the empty constructor gives a
 * starting state, and new states come from copy.
 */
package app.subscription.ui

import com.android.billingclient.api.Purchase
import tv.accedo.elevate.domain.model.cms.Option
import tv.accedo.elevate.domain.model.cms.OptionType
import tv.accedo.elevate.domain.model.cms.SubscriptionOptions
import tv.accedo.elevate.domain.model.subscription.ErrorData
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.domain.model.subscription.SuperCellSubscriptionState
import tv.accedo.elevate.feature.subscription.screens.subscription.PurchaseUiState

/**
 * Not every default is blank: errorCode starts as "UNKNOWN" and errorData as ErrorData("0.0"), so
 * a fresh state already holds non-null error fields while isError is false.
 */
data class SubscriptionViewState(
    val isLoading: Boolean = false,
    val isRedeemedSuccess: Boolean = false,
    val subscriptionStatus: PurchaseUiState? = null,
    val showSubscriptionPaymentStatus: Boolean = false,
    val isError: Boolean = false,
    val startCountDown: Boolean = false,
    val timerValue: Int = 0,
    val showSheet: Boolean = false,
    val errorCode: String? = "UNKNOWN",
    val errorData: ErrorData? = ErrorData("0.0"),
    val failedVouchersCode: List<String> = listOf(),
    val failedVoucherAttempts: Int = 0,
    val userMuid: String = "",
    val subscriptionOptions: SubscriptionOptions? = null,
    val selectedPlan: Option? = null,
    val tempPurchase: Purchase? = null,
    val baseImageUrl: String? = "",
    val packageType: PackageType = PackageType.Free,
    val superCellSubscriptionState: SuperCellSubscriptionState = SuperCellSubscriptionState(),
    /** The kind of plan the voucher sheet's success panel names: a redeemed voucher. */
    val subscriptionPlan: OptionType = OptionType.redeemVoucher,
) {
    companion object {
        /**
         * Built once from all defaults. Because every property is a val, this one instance can be
         * shared as the starting state.
         */
        val DEFAULT = SubscriptionViewState()
    }
}
