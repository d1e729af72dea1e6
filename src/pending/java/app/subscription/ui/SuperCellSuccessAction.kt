package app.subscription.ui

import app.analytics.Analytics

/**
 * Effect run on a successful SuperCell check; logs the redemption event.
 */
object SuperCellSuccessAction : () -> Unit {
    override fun invoke() {
        Analytics.instance.logEvent("supercell_successful_redemption")
    }
}
