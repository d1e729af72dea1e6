/*
 * Checks the SuperCell subscription for the user name held in UI state. On success it emits a
 * success effect; on failure it logs an analytics event and emits a null effect.
 */
package app.subscription.ui

import analytics.Analytics
import tv.accedo.elevate.feature.subscription.screens.subscription.SubscriptionsViewModel

class ActiveSuperCellSubscriptionsCoroutine(private val viewModel: SubscriptionsViewModel) {
    suspend operator fun invoke() {
        // The name is read when the call runs, so it must already be in state.
        val superCellId: String = viewModel._uiState.value.superCellSubscriptionState.superCellUserName
        val result: Result<Boolean> = viewModel.superCellSubscriptionUseCase.checkSuperCellSubscription(superCellId)
        result.onSuccess { response ->
            viewModel.emitEffect(SuperCellSuccessAction)
        }
        result.onFailure { error: Throwable ->
            Analytics.instance.trackEvent("supercell_error_redemption")
            viewModel.emitEffect(null)
        }
    }
}
