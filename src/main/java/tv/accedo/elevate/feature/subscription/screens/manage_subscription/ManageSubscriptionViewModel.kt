package tv.accedo.elevate.feature.subscription.screens.manage_subscription

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.subscription.billing.BillingClientManager
import app.usecase.GetActiveSubscriptionImpl
import app.usecase.SetActiveSubscriptionUseCaseImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import subscription.manage.ActiveSubscriptionsLoader
import subscription.manage.ListItem
import subscription.manage.ManageSubscriptionEvent
import subscription.manage.RestoreSubscriptionJob
import subscription.manage.RestoreSubscriptionTracker
import subscription.manage.ValidateStoreSubscriptionsCoroutine
import analytics.Analytics
import billing.StoreType
import kotlinx.coroutines.flow.update
import subscription.manage.ManageSubscriptionViewState
import gn.BaseViewModel

class ManageSubscriptionViewModel(
    val activeSubscriptionUseCase: GetActiveSubscriptionImpl,
    val setActiveSubscriptionUseCase: SetActiveSubscriptionUseCaseImpl,
    context: Context
) : BaseViewModel<ManageSubscriptionViewState, Any, ListItem>() {

    val viewState: MutableStateFlow<ManageSubscriptionViewState> = MutableStateFlow(ManageSubscriptionViewState())
    /**
     * The base class reads state through this read-only view of viewState.
     */
    override val stateFlow: StateFlow<ManageSubscriptionViewState> get() = viewState

    /**
     * The billing client is obtained once per view model and released in onCleared.
     */
    val billingClient: BillingClientManager = BillingClientManager.getInstance(context)

    init {
        viewModelScope.launch {
            ActiveSubscriptionsLoader(this@ManageSubscriptionViewModel).load()
        }

    }

    /**
     * Releases the billing client when the view model is cleared, so it is not kept past this
     * screen.
     */
    override fun onCleared() {
        billingClient.onDestroy()
    }

    /**
     * Restore from the store: a purchase the store holds but the middleware has not confirmed is sent to it; either way
     * the middleware's subscriptions are then checked, and none is reported as an error (nothing to restore).
     */
    fun restorePurchase(store: StoreType) {
        Analytics.instance.track(RestoreSubscriptionTracker)
        viewState.update { it.copy(showSubscriptionRestoringDialog = true, isError = false) }
        val purchase = viewState.value.unAcknowledgedPurchases
        viewModelScope.launch {
            if (purchase != null) RestoreSubscriptionJob(this@ManageSubscriptionViewModel, purchase).run() else restoreSubscriptionAction()
        }
    }

    /** After a restore: the middleware's subscriptions decide what the screen says. */
    suspend fun restoreSubscriptionAction() = ValidateStoreSubscriptionsCoroutine(this)()

    /** The restore found a subscription: the rows are read again from the middleware. */
    suspend fun postEvent(event: ManageSubscriptionEvent) = when (event) {
        ManageSubscriptionEvent.UpdatePlanInfo -> ActiveSubscriptionsLoader(this).load()
    }
}
