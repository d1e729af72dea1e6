/*
 * Fetches the active subscription and discards the returned result.
 */
package app.injection

import tv.accedo.elevate.app.ElevateViewModel

class SubscriptionRefreshTask(private val viewModel: ElevateViewModel) {

    suspend fun run() {
        viewModel.getActiveSubscription.getActiveSubscription()
    }
}
