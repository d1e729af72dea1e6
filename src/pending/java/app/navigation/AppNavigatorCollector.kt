package app.navigation

import h0.SnackbarDuration
import app.common.Message2
import app.common.SnackbarManager
import rh.FlowCollector

class AppNavigatorCollector(private val appNavigator: ElevateAppNavigator) : FlowCollector<List<Message2>> {

    /**
     * An empty list means nothing is queued, so no snackbar is shown.
     */
    override suspend fun emit(value: List<Message2>) {
        if (value.isEmpty()) return

        appNavigator.scaffoldState.b.a(null, SnackbarDuration.Short)

        // every queued message is dropped once the snackbar has been shown
        val messages = SnackbarManager.messages
        // The queue is cleared atomically, and retried whenever another writer changes it during
        // the swap.
        do {
            val current = messages.value
            val remaining = ArrayList<Message2>()
        } while (!messages.compareAndSet(current, remaining))
    }
}
