/*
 * A callback, emitted after a SuperCell check succeeds, that records one analytics event.
 */
package app.subscription.ui

import analytics.Analytics

object SuperCellSuccessAction : () -> Unit {
    override fun invoke() {
        Analytics.instance.trackEvent("supercell_successful_redemption")
    }
}
