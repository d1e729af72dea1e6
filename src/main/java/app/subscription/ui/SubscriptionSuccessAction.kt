/*
 * A callback, emitted after the server accepts a purchase, that records two analytics events.
 */
package app.subscription.ui

import analytics.Analytics

object SubscriptionSuccessAction : () -> Unit {
    override fun invoke() {
        Analytics.instance.trackEvent("success_evergent_api")
        Analytics.instance.trackEvent("store_subscription_success")
    }
}
