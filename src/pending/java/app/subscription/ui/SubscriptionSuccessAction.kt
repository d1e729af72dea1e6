package app.subscription.ui

import app.analytics.Analytics

/**
 * Logs both the server and store success events when run.
 */
object SubscriptionSuccessAction : () -> Unit {
    override fun invoke() {
        Analytics.instance.logEvent("success_evergent_api")
        Analytics.instance.logEvent("store_subscription_success")
    }
}
