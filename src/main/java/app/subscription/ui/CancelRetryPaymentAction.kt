/*
 * Builds a click handler that sends the cancel analytics event for the error, tracks a fixed
 * cancel-retry-payment event, then calls onDone.
 */
package app.subscription.ui

import analytics.Analytics
import tv.accedo.elevate.feature.subscription.screens.subscription.PurchaseUiState

@Suppress("FunctionName")
internal fun CancelRetryPaymentAction(
    error: PurchaseUiState?,
    onDone: () -> Unit
): () -> Unit = {
    logCancelError(error)
    Analytics.instance.trackEvent("svod_cancel_retry_payment")
    onDone()
}
