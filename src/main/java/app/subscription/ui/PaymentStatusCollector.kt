/*
 * Handles each purchase state from upstream by updating the view model's UI state, then passes a
 * Unit downstream. A successful first purchase is handed to a launched coroutine. A network
 * failure hides the payment status. Any other state is shown as the status.
 */
package app.subscription.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import tv.accedo.elevate.feature.subscription.screens.subscription.PurchaseUiState
import tv.accedo.elevate.feature.subscription.screens.subscription.SubscriptionsViewModel

class PaymentStatusCollector(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: SubscriptionsViewModel
) : FlowCollector<PurchaseUiState> {
    override suspend fun emit(value: PurchaseUiState) {
        Timber.tag("SubscriptionPaymentStatus")
        Timber.d(value.toString())

        when (value) {
            is PurchaseUiState.InitialPurchaseSuccess -> viewModel.viewModelScope.launch {
                OnSubscriptionSuccessfulCoroutine(
                    purchases = value.purchase,
                    viewModel = viewModel
                ).invoke()
            }

            PurchaseUiState.PaymentNetworkFailure -> {
                viewModel._uiState.update {
                    it.copy(
                        isLoading = false,
                        subscriptionStatus = null,
                        showSubscriptionPaymentStatus = false
                    )
                }
            }

            else -> {
                viewModel._uiState.update {
                    it.copy(
                        isLoading = false,
                        subscriptionStatus = value,
                        showSubscriptionPaymentStatus = true
                    )
                }
            }
        }
        // This runs after every state, even before the launched handler finishes.
        downstream.emit(Unit)
    }
}
