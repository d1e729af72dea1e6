package app.navigation

import androidx.compose.material.SnackbarDuration
import app.common.AppScopeHolder
import app.common.Message
import kotlinx.coroutines.flow.FlowCollector

class AppNavigatorCollector(private val appNavigator: AppNavigator) : FlowCollector<List<Message>> {

    /**
     * An empty list means nothing is queued, so no snackbar is shown.
     */
    override suspend fun emit(value: List<Message>) {
        if (value.isEmpty()) return

        appNavigator.scaffoldState.snackbarHostState.showSnackbar(value.first().text.orEmpty(), null, SnackbarDuration.Short)

        // every queued message is dropped once the snackbar has been shown
        val messages = AppScopeHolder.appScope
        // The queue is cleared atomically, and retried whenever another writer changes it during
        // the swap.
        do {
            val current = messages.value
            val remaining = ArrayList<Message>()
        } while (!messages.compareAndSet(current, remaining))
    }
}
