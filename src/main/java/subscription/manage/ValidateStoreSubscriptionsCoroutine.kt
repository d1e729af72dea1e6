/*
 * Queries the view model's active-subscription use case and closes the restoring dialog on every
 * outcome. It posts UpdatePlanInfo only when subscriptions exist; otherwise it flags an error in
 * the shared view state.
 */
package subscription.manage

import kotlinx.coroutines.flow.update
import tv.accedo.elevate.feature.subscription.screens.manage_subscription.ManageSubscriptionViewModel

class ValidateStoreSubscriptionsCoroutine(private val viewModel: ManageSubscriptionViewModel) {
    suspend operator fun invoke() {

        viewModel.activeSubscriptionUseCase.getActiveSubscription()
            .onSuccess { response ->
                val hasSubscriptions = response?.subscriptions.orEmpty().isNotEmpty()
                viewModel.viewState.update { it.copy(showSubscriptionRestoringDialog = false) }
                if (hasSubscriptions) {
                    viewModel.postEvent(ManageSubscriptionEvent.UpdatePlanInfo)
                } else {
                    viewModel.viewState.update { it.copy(isError = true) }
                }
            }.onFailure {
                viewModel.viewState.update { it.copy(showSubscriptionRestoringDialog = false, isError = true) }
            }
    }
}
