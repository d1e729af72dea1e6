package app.injection

import tv.accedo.elevate.app.ElevateViewModel

/**
 * Collects the foreground state and refreshes the subscription state
 * each time it becomes true.
 */
class SubscriptionStatusObserver(private val viewModel: ElevateViewModel) {
    /**
     * Suspends for as long as the foreground flow keeps emitting.
     */
    suspend fun observe() {
        viewModel.applicationObserver
            .refreshEvents
            .collect(RefreshCollector(viewModel))
    }
}
