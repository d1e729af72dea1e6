/*
 * Starts loading, then stores the end date of the first active subscription in state, using an
 * empty string when there is none; failures are ignored.
 */
package settings

import kotlinx.coroutines.flow.update
import tv.accedo.elevate.app.ui.more.MoreSettingsViewModel

suspend fun MoreSettingsViewModel.FetchSubscriptionEndDateCoroutine() {
    startLoading()

    settingsStore.getActiveSubscription().map {
        it?.subscriptions?.firstOrNull()
    }.fold(
        onSuccess = {
            stateFlow.update { state -> state.copy(subscriptionEnDate = it?.endDate ?: "") }
        },
        onFailure = {
        }
    )
}
