/*
 * For every upstream value, true or false, starts notification token sending without waiting,
 * refreshes safe mode, then fetches the active subscription and emits that Result downstream.
 */
package app.injection

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import tv.accedo.elevate.app.ElevateViewModel
import tv.accedo.elevate.domain.model.subscription.ActiveSubscriptionResponse

class SubscriptionCollector(private val collector: FlowCollector<Result<ActiveSubscriptionResponse?>>, private val viewModel: ElevateViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Launched in viewModelScope so it runs alongside the fetch.
        viewModel.viewModelScope.launch {
            SendNotificationTokenCoroutine(
                viewModel
            )()
        }

        viewModel.refreshSafeMode()

        val result = viewModel.getActiveSubscription.getActiveSubscription()

        collector.emit(result)
    }
}
