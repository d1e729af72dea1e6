/*
 * Fetches the user's subscription purchases and passes the list to the manager.
 */
package app.subscription.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.queryPurchasesAsync

class QuerySubscriptionPurchasesCoroutine(private val manager: BillingClientManager) {
    suspend fun run() {
        val billingClient = manager.billingClient
        val queryPurchasesResult =
            billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS)

        manager.updateSubscriptions(queryPurchasesResult.purchasesList, false)
    }
}
