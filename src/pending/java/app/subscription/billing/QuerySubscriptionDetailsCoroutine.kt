/*
 * Fetches product details off the main thread and passes the outcome to the manager. A success
 * delivers the list, while any failure tracks the response code, emits a payment error event and
 * logs a warning.
 */
package app.subscription.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.accedo.elevate.feature.subscription.screens.subscription.PurchaseUiState
import timber.log.Timber

class QuerySubscriptionDetailsCoroutine(
    private val manager: BillingClientManager,
    private val params: QueryProductDetailsParams.Builder
) {
    suspend fun run() {
        // The query runs on the IO dispatcher, and the result is then handled back on the caller's
        // context.
        val result = withContext(Dispatchers.IO) {
            ProductDetailsQuery(manager, params).run()
        }

        val billingResult = result.billingResult
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        val productDetailsList = result.productDetailsList

        // Both conditions are required, so an OK response with a null list takes the error branch.
        if (responseCode == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
            // An empty list is still delivered, so the manager receives an empty list instead of
            // keeping older details.
            if (productDetailsList.isEmpty()) {
                Timber.tag("BillingClientManager")
                    .e("processProductDetails: Found null ProductDetails. Check to see if the products you requested are correctly published in the Google Play Console.")
                manager.onProductDetails(emptyList())
            } else {
                manager.onProductDetails(productDetailsList)
            }
        } else {
            // For example, a non-OK code such as 3 is tracked, sent as UnknownPaymentError(3) on
            // purchaseEvents, and logged.
            manager.trackError(responseCode)
            manager.emitEvent(
                manager.purchaseEvents,
                PurchaseUiState.UnknownPaymentError(responseCode)
            )
            Timber.tag("BillingClientManager")
                .w("onProductDetailsResponse - Unexpected error: $responseCode $debugMessage")
        }
    }
}
