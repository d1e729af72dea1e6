/*
 * Builds a retry handler that maps the error code to a retry analytics event and tracks it when a
 * code matches. Codes with no match, such as 4, send nothing, but onDone is still called in every
 * case.
 */
package app.subscription.ui

import analytics.Analytics
import tv.accedo.elevate.feature.subscription.screens.subscription.PurchaseUiState

@Suppress("FunctionName")
internal fun RetryErrorAction(
    error: PurchaseUiState,
    onDone: () -> Unit
): () -> Unit = {
    val event = when (error.errorCode) {
        -1 -> "service_disconnected_retry"
        -3 -> "svod_retry_timeout_error"
        2 -> "service_unavailable_retry"
        3 -> "billing_unavailable_retry"
        6 -> "svod_return_later_server_issue"
        12 -> "svod_try_payment_network_issue"
        66 -> "svod_server_failed_retry"
        else -> null
    }
    event?.let {
        Analytics.instance.trackEvent(event)
    }
    onDone()
}
