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

        // the shown message leaves the queue once its snackbar has been shown; the rest stay queued
        val messages = AppScopeHolder.appScope
        // The message is removed atomically, and retried whenever another writer changes the queue
        // during the swap.
        do {
            val current = messages.value
            val remaining = current - value.first()
        } while (!messages.compareAndSet(current, remaining))
    }
}
