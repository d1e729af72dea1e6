/*
 * Loads the active subscription through the view model's repository and writes the result into its
 * shared UI state flow, clearing the loading flag on success and on failure.
 */
package app.subscription.ui2

import kotlinx.coroutines.flow.update
import timber.log.Timber
import tv.accedo.elevate.domain.model.subscription.ActiveSubscriptionResponse
import tv.accedo.elevate.feature.subscription.screens.subscription_plan.SubscriptionPlanViewModel

class ActiveSubscriptionsFetcher(
    private val viewModel: SubscriptionPlanViewModel
) {

    suspend fun fetch() {
        viewModel.subscriptionRepository.getActiveSubscription()
            .onSuccess { data: ActiveSubscriptionResponse? ->
                viewModel.uiState.update { it.copy(subscription = data?.subscriptions?.firstOrNull()) }
                viewModel.uiState.update { it.copy(isLoading = false) }
            }
            .onFailure { exception: Throwable ->
                viewModel.uiState.update { it.copy(subscription = null, isLoading = false) }
                Timber.d("Error: ${exception.message}", exception)
            }
    }

}
