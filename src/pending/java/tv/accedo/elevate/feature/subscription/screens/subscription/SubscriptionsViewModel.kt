package tv.accedo.elevate.feature.subscription.screens.subscription

import analytics2.Analytics
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.datastore.ApplicationConfigurationDataSourceImpl
import app.datastore.UserAppPreferencesDataSource
import app.serialization.stateFlowOf
import app.subscription.billing.BillingClientManager
import app.subscription.ui.PaymentStatusFlow
import app.subscription.ui.SubscriptionViewState
import app.subscription.ui.TrackOpenPlansPage
import app.usecase.ActivateVoucherUseCaseImpl
import app.usecase.GetActiveSubscriptionImpl
import app.usecase.PricingRepository
import app.usecase.SetActiveSubscriptionUseCaseImpl
import app.usecase.SuperCellSubscriptionUseCaseImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tv.accedo.elevate.domain.model.subscription.PackageType
import gn.BaseViewModel

internal class SubscriptionsViewModel(
    private val userSession: UserAppPreferencesDataSource,
    private val catalogRepository: ActivateVoucherUseCaseImpl,
    private val paymentRepository: SetActiveSubscriptionUseCaseImpl,
    private val activeSubscriptionRepository: GetActiveSubscriptionImpl,
    private val pricingRepository: PricingRepository,
    private val purchaseRepository: SuperCellSubscriptionUseCaseImpl,
    context: Context,
    applicationConfigurationDataSource: ApplicationConfigurationDataSourceImpl
) : BaseViewModel<SubscriptionViewState, SubscriptionAction, SubscriptionEffect>() {

    private val uiState: MutableStateFlow<SubscriptionViewState> = stateFlowOf(SubscriptionViewState.DEFAULT)
    private val billingClient: BillingClientManager = BillingClientManager.getInstance(context)

    init {
        // Tracked once per view model instance, as it runs in init.
        Analytics.getInstance().track(TrackOpenPlansPage)
        val paymentStatusFlow = billingClient.purchaseEventFlow
        // Purchase events are collected in viewModelScope, so collection stops when the view model
        // is cleared.
        PaymentStatusFlow(paymentStatusFlow, this).launchIn(viewModelScope)
        // User id, package type and resizer URL are read once here; later changes to the session
        // or configuration are not reflected.
        uiState.update {
            it.copy(
                userId = userSession.getMuid(),
                packageType = userSession.getUserSubscriptionType(),
                imageResizerUrl = applicationConfigurationDataSource.getApplicationConfiguration().imageResizerServiceUrl
            )
        }
    }

    override fun onCleared() {
        billingClient.onDestroy()
    }

    private var eventLogger: Job? = null
    override fun stateFlow(): StateFlow<SubscriptionViewState> = uiState

    /**
     * onSuccess runs only when the store reports a non-free package, and it runs before the dialog
     * state is set.
     */
    fun validateStoreActiveSubscriptions(onSuccess: (() -> Unit)?) {
        viewModelScope.launch {
            val response = activeSubscriptionRepository.getActiveSubscription()
            if (response.isSuccess) {
                (response.getOrThrow().subscriptions.firstOrNull()?.packageCode ?: 0).let {
                    val packageType = PackageType.valueFor(it)
                    if (!packageType.isFree()) {
                        onSuccess?.invoke()
                        uiState.update {
                            it.copy(
                                showPurchaseUiDialog = true, purchaseUiState = when {
                                    // The welcome variant comes from the packageType set in init,
                                    // not from the package just found.
                                    it.packageType.isEntertainment ->
                                        PurchaseUiState.EntertainmentPremiumWelcome

                                    it.packageType.isUltimate ->
                                        PurchaseUiState.UltimatePremiumWelcome

                                    else -> PurchaseUiState.PremiumPaymentSuccess
                                }
                            )
                        }
                    } else {
                        // A successful response whose package is free still shows the server
                        // payment error dialog.
                        uiState.update {
                            it.copy(
                                showPurchaseUiDialog = true,
                                purchaseUiState = PurchaseUiState.ServerPaymentError
                            )
                        }
                    }
                }
            }
            // isSuccess and isFailure are mutually exclusive, so each call sets the dialog state
            // exactly once.
            if (response.isFailure)
                uiState.update {
                    it.copy(
                        showPurchaseUiDialog = true,
                        purchaseUiState = PurchaseUiState.ServerPaymentError
                    )
                }
        }
    }


}
