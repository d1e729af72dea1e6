/*
 * Connects to the Play Billing service for subscription purchases, and acts as both the connection
 * listener and the purchase listener. Once setup succeeds it fetches details for four fixed
 * subscription products and the user's existing subscription purchases, and publishes them through
 * state flows. launchBillingFlow looks up the chosen plan in those cached details, so it can only
 * succeed after the product query has filled them; the purchase result arrives later in
 * onPurchasesUpdated. Outcomes reach the UI as PurchaseUiState events and raw purchase lists over
 * buffered channels, and failures are reported to analytics by response code. Lost connections are
 * retried with growing delays, and onDestroy ends the connection.
 */
package app.subscription.billing

import analytics.Analytics
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import tv.accedo.elevate.domain.model.cms.Option
import tv.accedo.elevate.feature.subscription.screens.subscription.PurchaseUiState
import kotlin.math.pow

class BillingClientManager(context: Context) : BillingClientStateListener, PurchasesUpdatedListener {

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others. Every launch here runs
     * on Dispatchers.Default, not on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val purchasesState = MutableStateFlow<List<Purchase>>(emptyList())
    val purchases = purchasesState.asStateFlow()
    /**
     * Null means product details have not been loaded yet; launchBillingFlow treats that the same
     * as an unknown plan and reports -4. After a query it holds only "subs" products, possibly an
     * empty list.
     */
    private val subscriptionPurchasesState = MutableStateFlow<List<ProductDetails>?>(null)
    val subscriptionPurchases = subscriptionPurchasesState.asStateFlow()
    /**
     * receiveAsFlow gives each event to a single collector and holds it in the buffer until
     * someone collects it, so events are not replayed to later collectors the way the state flows
     * are.
     */
    private val purchaseEvents = Channel<PurchaseUiState>(Channel.BUFFERED)
    val purchaseEventFlow = purchaseEvents.receiveAsFlow()
    /**
     * Receives every non-null list that processPurchases gets, both the startup query for owned
     * subscriptions and newly completed purchases.
     */
    private val purchaseChannel = Channel<List<Purchase>>(Channel.BUFFERED)
    val purchaseFlow = purchaseChannel.receiveAsFlow()
    private val billingClient: BillingClient

    /**
     * Always sends one generic failure event carrying the numeric code. It also sends a second,
     * named event when the code is in the table below.
     */
    private fun trackError(error: Int) {
        Analytics.instance.track {
            name = "store_subscription_failed"
            put("errorCode", error.toString())
        }
        // The positive values match the library's BillingResponseCode constants, for example 7 is
        // ITEM_ALREADY_OWNED. -4 and -5 are the app's own codes used further down. Any code not
        // listed, such as 0 or -3, gets only the generic event.
        when (error) {
            -5 -> "billing_reconnect_error"
            -4 -> "unknown_billing_error"
            -2 -> "feature_not_supported"
            -1 -> "service_disconnected"
            1 -> "user_canceled"
            2 -> "service_unavailable"
            3 -> "billing_unavailable"
            4 -> "item_unavailable"
            5 -> "developer_error"
            6 -> "error"
            7 -> "item_already_owned"
            8 -> "item_not_owned"
            12 -> "network_error"
            else -> null
        }?.let {
            Analytics.instance.track {
                name = it
            }
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.getResponseCode()
        val debugMessage = billingResult.getDebugMessage()
        // Resetting here means the next disconnect starts the backoff again at 200 ms. The counter
        // lives in the companion object, so every instance shares it.
        reconnectAttempts = 0
        Timber.tag("BillingClientManager").d("onBillingSetupFinished: $responseCode $debugMessage")
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            Timber.tag("BillingClientManager").d("querySubscriptionProductDetails")
            val subscriptionProduct = mutableListOf(
                BillingClientManager.buildSubscriptionProduct("1001.premium.yearly"),
                BillingClientManager.buildSubscriptionProduct("1001.premium.monthly"),
                BillingClientManager.buildSubscriptionProduct("1001.ultimate.yearly"),
                BillingClientManager.buildSubscriptionProduct("1001.ultimate.monthly")
            )
            val productDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(subscriptionProduct)
            // This product query and the purchases query below run as separate coroutines, so they
            // can finish in either order.
            scope.launch {
                val productDetailsResult = billingClient.queryProductDetails(productDetailsParams.build())
                // A null list leaves the previous value untouched, so the state stays null if this
                // is the first query.
                productDetailsResult.productDetailsList?.let { updateSubscriptions(it) }
            }
            if (!billingClient.isReady()) {
                Timber.tag("BillingClientManager").e("querySubscriptionPurchases: BillingClient is not ready")
                billingClient.startConnection(this)
            }
            scope.launch {
                val purchasesResult = billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType("subs")
                        .build()
                )
                // isNewPurchase is false here, so subscriptions the user already owns update the
                // state and the purchase channel but never raise InitialPurchaseSuccess.
                processPurchases(purchasesResult.purchasesList, false)
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        Timber.tag("BillingClientManager").d("onBillingServiceDisconnected")
        // Attempts 1 to 4 are retried. On the fifth disconnect without a successful setup in
        // between, the code gives up and reports failure. Later disconnects keep failing at once
        // until onBillingSetupFinished resets the counter.
        reconnectAttempts++
        if (reconnectAttempts < 5) {
            scope.launch {
                // Exponential backoff before reconnecting
                val delayTime = 2.0f.pow(reconnectAttempts).toLong() * 100L
                delay(delayTime)
                billingClient.startConnection(this@BillingClientManager)
            }
            return
        }
        Timber.tag("BillingClientManager").e("Failed to reconnect to Billing service after multiple attempts.")
        // -5 is the app's own code for a failed reconnection
        trackError(-5)
        emitEvent(purchaseEvents, PurchaseUiState.PaymentFailed(-5))
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val responseCode = billingResult.getResponseCode()
        val debugMessage = billingResult.getDebugMessage()
        Timber.tag("BillingClientManager").d("onPurchasesUpdated: $responseCode $debugMessage")
        // Every non-OK code is reported to analytics before the mapping below turns it into a UI
        // state.
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            trackError(responseCode)
        }
        val events = purchaseEvents
        // NETWORK_ERROR, SERVICE_TIMEOUT and SERVICE_UNAVAILABLE map to NetworkPaymentError.
        // BILLING_UNAVAILABLE maps to PaymentFailed. OK goes to processPurchases. Every other
        // code, including ones not listed, maps to UnknownPaymentError.
        when (responseCode) {
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                emitEvent(events, PurchaseUiState.PaymentFailed(responseCode))
                return
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                emitEvent(events, PurchaseUiState.UnknownPaymentError(responseCode))
                return
            }
            BillingClient.BillingResponseCode.ERROR -> {
                emitEvent(events, PurchaseUiState.UnknownPaymentError(responseCode))
                return
            }
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                emitEvent(events, PurchaseUiState.UnknownPaymentError(responseCode))
                return
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                emitEvent(events, PurchaseUiState.UnknownPaymentError(responseCode))
                return
            }
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                emitEvent(events, PurchaseUiState.UnknownPaymentError(responseCode))
                return
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                emitEvent(events, PurchaseUiState.UnknownPaymentError(responseCode))
                return
            }
            BillingClient.BillingResponseCode.NETWORK_ERROR -> {
                emitEvent(events, PurchaseUiState.NetworkPaymentError(responseCode))
                return
            }
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                emitEvent(events, PurchaseUiState.NetworkPaymentError(responseCode))
                return
            }
            BillingClient.BillingResponseCode.OK -> {
                if (purchases == null) {
                    // An OK result without a list only reaches the log line in processPurchases.
                    // No state, channel or UI event changes.
                    processPurchases(null as List<Purchase>?, false)
                    return
                } else {
                    // isNewPurchase true is what lets processPurchases emit InitialPurchaseSuccess
                    // for completed purchases.
                    processPurchases(purchases, true)
                    return
                }
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                emitEvent(events, PurchaseUiState.NetworkPaymentError(responseCode))
                return
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                // Cancellation sends this extra analytics event as well as the two that trackError
                // already sent for code 1.
                Analytics.instance.trackEvent("svod_exit_confirm_payment")
                emitEvent(events, PurchaseUiState.PaymentNetworkFailure)
                return
            }
            else -> {
                emitEvent(events, PurchaseUiState.UnknownPaymentError(responseCode))
                return
            }
        }
    }

    fun onDestroy() {
        Timber.tag("BillingClientManager").d("ON_DESTROY")
        // endConnection is called only on a ready client. A client that is still connecting or
        // retrying is left as it is.
        if (billingClient.isReady()) {
            Timber.tag("BillingClientManager").d("BillingClient can only be used once -- closing connection")
            billingClient.endConnection()
        }
    }

    /**
     * Replaces the published list rather than merging into it, and drops any product whose type is
     * not "subs".
     */
    fun updateSubscriptions(purchases: List<ProductDetails>) {
        val subscriptions = mutableListOf<ProductDetails>()
        for (purchase in purchases) {
            val productType = purchase.productType
            if (productType == "subs") {
                subscriptions.add(purchase)
            }
        }
        subscriptionPurchasesState.update { subscriptions }
    }

    fun processPurchases(purchases: List<Purchase>?, isNewPurchase: Boolean) {
        Timber.tag("BillingClientManager").d("processPurchases: ${purchases?.size} isNewPurchase: $isNewPurchase")
        if (purchases != null) {
            scope.launch {
                // The state is set inside a coroutine, so purchases.value may still hold the old
                // list when this method returns.
                purchasesState.value = purchases
            }
            emitEvent(purchaseChannel, purchases)
            Timber.tag("BillingClientManager").apply {
                val acknowledgedCount = purchases.count { it.isAcknowledged() }
                val unacknowledgedCount = purchases.count { !it.isAcknowledged() }
                d("logAcknowledgementStatus: acknowledged=$acknowledgedCount unacknowledged=$unacknowledgedCount")
            }
            if (!isNewPurchase && purchases.isNotEmpty()) {
                val iterator = purchases.iterator()
                // Walks up to the first unacknowledged purchase; nothing is done with it
                while (iterator.hasNext() && iterator.next().isAcknowledged()) {
                }
            }
        }
        if (isNewPurchase && purchases != null) {
            // Only PURCHASED entries count, so pending purchases produce no success event. If
            // nothing has completed, no event is sent at all.
            val completedPurchases = purchases.filter {
                it.getPurchaseState() == Purchase.PurchaseState.PURCHASED
            }
            if (completedPurchases.isNotEmpty()) {
                emitEvent(purchaseEvents, PurchaseUiState.InitialPurchaseSuccess(completedPurchases))
            }
        }
    }

    /**
     * Sending from a new coroutine means callers never suspend, even on the main thread. Because
     * each call launches separately on a multi-threaded dispatcher, values from separate calls are
     * not guaranteed to arrive in call order.
     */
    private fun <T> emitEvent(channel: Channel<T>, value: T) {
        scope.launch {
            channel.send(value)
        }
    }

    fun launchBillingFlow(activity: AppCompatActivity, option: Option) {
        val currentPurchases = subscriptionPurchases.value
        // Plans are matched to product details by comparing option.planId with productId. The
        // first match wins.
        val matchingPurchase = currentPurchases?.firstOrNull { it.productId == option.planId }
        if (currentPurchases != null) {
            if (matchingPurchase != null) {
                // Takes the token of the first offer the product lists. Any other offers are never
                // chosen.
                val offerToken = matchingPurchase.subscriptionOfferDetails
                    ?.filterNotNull()
                    ?.firstOrNull()
                    ?.offerToken
                    .toString()
                val build = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(matchingPurchase)
                        .setOfferToken(offerToken)
                        .build()
                )
                val newBuilder = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(build)
                // Not being ready is only logged. The flow is still launched, and a non-OK result
                // from it is handled below.
                if (!billingClient.isReady()) {
                    Timber.tag("BillingClientManager").e("launchBillingFlow: BillingClient is not ready")
                }
                val billingResult = billingClient.launchBillingFlow(activity, newBuilder.build())
                val responseCode = billingResult.getResponseCode()
                val debugMessage = billingResult.getDebugMessage()
                Timber.tag("BillingClientManager").d("launchBillingFlow: BillingResponse $responseCode $debugMessage BillingResponse(code=$responseCode)")
                // OK only means the purchase screen was shown. The actual outcome arrives later
                // through onPurchasesUpdated.
                if (responseCode != BillingClient.BillingResponseCode.OK) {
                    trackError(responseCode)
                    emitEvent(purchaseEvents, PurchaseUiState.PaymentFailed(responseCode))
                }
                return
            }
        }
        // -4 is the app's own code for a missing product
        trackError(-4)
        emitEvent(purchaseEvents, PurchaseUiState.PaymentFailed(-4))
    }

    companion object {
        /**
         * Counts disconnects since the last completed setup, shared by all instances.
         * onBillingSetupFinished resets it and onBillingServiceDisconnected increments it.
         */
        var reconnectAttempts = 0

        /** A manager with its own store connection, for one screen's view model (which ends it in onCleared). */
        fun getInstance(context: Context): BillingClientManager = BillingClientManager(context.applicationContext)

        fun buildSubscriptionProduct(productId: String): QueryProductDetailsParams.Product {
            return QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType("subs")
                .build()
        }
    }

    /**
     * This block runs after the property initializers above, so the scope, flows and channels
     * already exist before any listener callback can use them. Setting this object as the listener
     * routes all purchase results to onPurchasesUpdated.
     */
    init {
        val tag = Timber.tag("BillingClientManager")
        tag.d("init")
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        if (!billingClient.isReady()) {
            Timber.tag("BillingClientManager").d("BillingClient: Start connection...")
            billingClient.startConnection(this)
        }
    }
}
