package tv.accedo.elevate.feature.subscription.screens.manage_subscription

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.serialization.stateFlowOf
import app.subscription.billing.BillingClientManager
import app.usecase.GetActiveSubscriptionImpl
import app.usecase.SetActiveSubscriptionUseCaseImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import subscription.manage.ListItem
import subscription.manage.ManageSubscriptionViewState
import gn.BaseViewModel

class ManageSubscriptionViewModel(
    private val subscriptionRepository: GetActiveSubscriptionImpl,
    private val subscriptionTracker: SetActiveSubscriptionUseCaseImpl,
    context: Context
) : BaseViewModel<ManageSubscriptionViewState, Any, ListItem>() {

    val uiState: MutableStateFlow<ManageSubscriptionViewState> = stateFlowOf(ManageSubscriptionViewState())
    /**
     * The base class reads state through this read-only view of uiState.
     */
    override fun stateFlow(): StateFlow<ManageSubscriptionViewState> = uiState

    /**
     * The billing client is obtained once per view model and released in onCleared.
     */
    val billingClient: BillingClientManager = BillingClientManager.getInstance(context)

    init {
        viewModelScope.launch {
            subscriptionRepository.getActiveSubscription()
        }

    }

    /**
     * Releases the billing client when the view model is cleared, so it is not kept past this
     * screen.
     */
    override fun onCleared() {
        billingClient.onDestroy()
    }
}
