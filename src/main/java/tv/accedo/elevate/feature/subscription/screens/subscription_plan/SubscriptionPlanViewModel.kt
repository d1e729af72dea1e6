/*
 * Sets up the subscription plan screen state. It marks the state as loading, starts an
 * active-subscriptions fetch in viewModelScope and stores the image resizer base URL from the
 * application configuration. The fetcher receives the whole view model, so it can reach the public
 * uiState and subscriptionRepository.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription_plan

import androidx.lifecycle.viewModelScope
import app.datastore.ApplicationConfigurationDataSource as IApplicationConfigurationDataSource
import app.usecase.GetActiveSubscriptionImpl
import app.auth.NotificationRegistrar as IGetActiveSubscription
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.subscription.ui2.ActiveSubscriptionsFetcher
import app.subscription.ui2.SubscriptionPlanViewState
import gn.BaseViewModel

class SubscriptionPlanViewModel(
    getActiveSubscription: GetActiveSubscriptionImpl,
    applicationConfigurationDataSource: IApplicationConfigurationDataSource,
) : BaseViewModel<SubscriptionPlanViewState, Unit, Unit>() {
    val subscriptionRepository: IGetActiveSubscription = getActiveSubscription
    val uiState = MutableStateFlow(SubscriptionPlanViewState())
    override val stateFlow: StateFlow<SubscriptionPlanViewState> get() = uiState
    init {
        uiState.update {
            it.copy(isLoading = true)
        }
        // The fetch runs in a coroutine, so baseImageUrl may be written before the fetch finishes.
        // isLoading is set before the launch, so the state already shows loading while the fetch
        // runs.
        viewModelScope.launch {
            ActiveSubscriptionsFetcher(this@SubscriptionPlanViewModel).fetch()
        }
        uiState.update {
            it.copy(
                baseImageUrl = applicationConfigurationDataSource
                    .getApplicationConfiguration().imageResizerServiceUrl,
            )
        }
    }
}
