/*
 * Runs a single product-details query on the manager's billing client.
 */
package app.subscription.billing

import app.subscription.billing.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

class ProductDetailsQuery(
    private val manager: BillingClientManager,
    private val params: QueryProductDetailsParams.Builder
) {
    /**
     * The builder is built on every call, so any change made to it after construction shows up in
     * the next run.
     */
    suspend fun run(): ProductDetailsResult =
        manager.billingClient.queryProductDetails(params.build())
}
