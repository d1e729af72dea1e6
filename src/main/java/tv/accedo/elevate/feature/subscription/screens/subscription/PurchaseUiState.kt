/*
 * Describes purchase outcomes as a closed set of string and drawable resources plus behaviour
 * flags. Every success variant is non-dismissible and offers a primary start-watching button.
 * Every error variant keeps the dismissible default and offers only a secondary retry or try-again
 * button. Data-class variants carry a runtime payload, either the purchases or an error code,
 * while objects are fixed singletons compared by identity.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.android.billingclient.api.Purchase
import tv.app1001.android.R

/**
 * isSuccess has no default, so each subclass must state it; errorCode is set only by error
 * variants, and PaymentNetworkFailure leaves it null.
 */
sealed class PurchaseUiState(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    @StringRes val messageRes: Int,
    @StringRes val primaryButtonRes: Int? = null,
    @StringRes val secondaryButtonRes: Int? = null,
    val isDismissible: Boolean = true,
    val isSuccess: Boolean,
    val errorCode: Int? = null
) {

    // --- Success states ---
    object PremiumPaymentSuccess : PurchaseUiState(
        titleRes = R.string.paymentSuccess,
        iconRes = R.drawable.premium_logo,
        messageRes = R.string.paymentSuccessMessage,
        primaryButtonRes = R.string.startWatchingNow,
        isDismissible = false,
        isSuccess = true
    )

    /**
     * Same icon, button and non-dismissible flag as PremiumPaymentSuccess; only the title and
     * message resources differ.
     */
    object EntertainmentPremiumWelcome : PurchaseUiState(
        titleRes = R.string.welcomeToEntertainmentPremium,
        iconRes = R.drawable.premium_logo,
        messageRes = R.string.entertainmentEntitlementDescription,
        primaryButtonRes = R.string.startWatchingNow,
        isDismissible = false,
        isSuccess = true
    )

    /**
     * Like EntertainmentPremiumWelcome but with the ultimate-tier title and message resources.
     */
    object UltimatePremiumWelcome : PurchaseUiState(
        titleRes = R.string.welcomeToUltimatePremium,
        iconRes = R.drawable.premium_logo,
        messageRes = R.string.ultimateEntitlementDescription,
        primaryButtonRes = R.string.startWatchingNow,
        isDismissible = false,
        isSuccess = true
    )

    /**
     * Shows exactly the same resources as PremiumPaymentSuccess and differs only by carrying the
     * purchase list; two instances are equal when their lists are equal.
     */
    data class InitialPurchaseSuccess(
        val purchase: List<Purchase>
    ) : PurchaseUiState(
        titleRes = R.string.paymentSuccess,
        iconRes = R.drawable.premium_logo,
        messageRes = R.string.paymentSuccessMessage,
        primaryButtonRes = R.string.startWatchingNow,
        isDismissible = false,
        isSuccess = true
    )


    // --- Error states ---
    data class PaymentFailed(
        val code: Int
    ) : PurchaseUiState(
        titleRes = R.string.invalidSubscriptionTitle,
        iconRes = R.drawable.payment_failed_icon,
        messageRes = R.string.invalidSubscriptionMessage,
        secondaryButtonRes = R.string.retryPayment,
        isSuccess = false,
        errorCode = code
    )

    /**
     * Uses the generic unknown-error texts with the server error icon and copies its code into
     * errorCode.
     */
    data class UnknownPaymentError(
        val code: Int
    ) : PurchaseUiState(
        titleRes = R.string.unknown_error,
        iconRes = R.drawable.ic_server_error,
        messageRes = R.string.unknown_error_description,
        secondaryButtonRes = R.string.tryAgain,
        isSuccess = false,
        errorCode = code
    )

    /**
     * Reuses PaymentFailed's texts and retry button but shows the server error icon, and always
     * reports the fixed errorCode 66.
     */
    object ServerPaymentError : PurchaseUiState(
        titleRes = R.string.invalidSubscriptionTitle,
        iconRes = R.drawable.ic_server_error,
        messageRes = R.string.invalidSubscriptionMessage,
        secondaryButtonRes = R.string.retryPayment,
        isSuccess = false,
        errorCode = 66
    )

    /**
     * Has no code, so errorCode stays null; NetworkPaymentError shows identical resources but also
     * carries a code.
     */
    object PaymentNetworkFailure : PurchaseUiState(
        titleRes = R.string.invalidSubscriptionTitle,
        iconRes = R.drawable.payment_failed_network_issue,
        messageRes = R.string.paymentFailedNetwork,
        secondaryButtonRes = R.string.tryAgain,
        isSuccess = false
    )

    data class NetworkPaymentError(
        val code: Int
    ) : PurchaseUiState(
        titleRes = R.string.invalidSubscriptionTitle,
        iconRes = R.drawable.payment_failed_network_issue,
        messageRes = R.string.paymentFailedNetwork,
        secondaryButtonRes = R.string.tryAgain,
        isSuccess = false,
        errorCode = code
    )

}
