/*
 * Re-fetches the active subscription through the view model. On success it sends the
 * CloseUseVoucher effect and clears isLoading.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription

import kotlinx.coroutines.flow.update
import timber.log.Timber

class ValidateVoucherActiveSubscriptionsContinuation(
    private val viewModel: SubscriptionsViewModel
) {
    suspend operator fun invoke() {
        viewModel.activeSubscriptionRepository.getActiveSubscription().apply {
            onSuccess {
                viewModel.sendEffect(SubscriptionEffect.CloseUseVoucher)
                viewModel._uiState.update { currentState ->
                    currentState.copy(isLoading = false)
                }
            }
            // A failure is only logged, so no effect is sent and isLoading keeps its current
            // value.
            exceptionOrNull()?.let {
                Timber.d("Error: ${it.message}" ,it)
            }
        }
    }
}
