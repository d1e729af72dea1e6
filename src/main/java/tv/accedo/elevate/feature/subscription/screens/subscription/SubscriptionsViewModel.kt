/*
 * Keeps the plans screen's state in one state flow and changes it in response to screen intents,
 * store purchase events and the middleware's active-subscription answer. On creation it records
 * the page opening and starts collecting the billing client's purchase events in the view model
 * scope. It also seeds the state with the user's muid, package type and image base URL.
 * processEvent either copies the state directly or launches a coroutine helper that is handed this
 * view model. A purchase needs a selected plan, which SetupPlans or UpdateSelectedPlan supplies.
 * validateStoreActiveSubscriptions turns the first active subscription into a payment status
 * dialog.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription

import analytics.Analytics
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.datastore.ApplicationConfigurationDataSourceImpl
import app.datastore.UserAppPreferencesDataSource
import app.subscription.billing.BillingClientManager
import app.subscription.ui.ActivateVoucherCoroutine
import app.subscription.ui.ActiveSuperCellSubscriptionsCoroutine
import app.subscription.ui.PaymentStatusFlow
import app.subscription.ui.StartTimerCountdown
import app.subscription.ui.SubscriptionViewState
import app.subscription.ui.TrackOpenPlansPage
import app.usecase.ActivateVoucherUseCaseImpl
import app.usecase.GetActiveSubscriptionImpl
import app.usecase.PricingRepository
import app.usecase.SetActiveSubscriptionUseCaseImpl
import app.usecase.SuperCellSubscriptionUseCaseImpl
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tv.accedo.elevate.domain.model.subscription.PackageType
import gn.BaseViewModel

class SubscriptionsViewModel(
    private val userSession: UserAppPreferencesDataSource,
    val activateVoucherUseCase: ActivateVoucherUseCaseImpl,
    val setActiveSubscriptionUseCase: SetActiveSubscriptionUseCaseImpl,
    val activeSubscriptionRepository: GetActiveSubscriptionImpl,
    private val pricingRepository: PricingRepository,
    val superCellSubscriptionUseCase: SuperCellSubscriptionUseCaseImpl,
    context: Context,
    private val configuration: ApplicationConfigurationDataSourceImpl
) : BaseViewModel<SubscriptionViewState, SubscriptionAction, SubscriptionEffect>() {

    /**
     * The single mutable state: stateFlow exposes it read-only, and because it is public the
     * helpers handed this view model can update it as well.
     */
    val _uiState: MutableStateFlow<SubscriptionViewState> = MutableStateFlow(SubscriptionViewState.DEFAULT)
    /**
     * Taken from getInstance with the given context and released again in onCleared, so the store
     * connection lasts exactly as long as this view model.
     */
    val billingClient: BillingClientManager = BillingClientManager.getInstance(context)

    init {
        Analytics.instance.track(TrackOpenPlansPage)
        val paymentStatusFlow = billingClient.purchaseEventFlow
        // Collection runs in viewModelScope, so it stops by itself when the view model is cleared.
        PaymentStatusFlow(paymentStatusFlow, this).launchIn(viewModelScope)
        _uiState.update {
            it.copy(
                userMuid = userSession.getMuid(),
                packageType = userSession.getUserSubscriptionType(),
                baseImageUrl = configuration.getApplicationConfiguration().imageResizerServiceUrl
            )
        }
    }

    override fun onCleared() {
        billingClient.onDestroy()
    }

    private var eventLogger: Job? = null

    /** The voucher lock-out's countdown while it runs. */
    var timerJob: Job? = null
    override val stateFlow: StateFlow<SubscriptionViewState> get() = _uiState

    /**
     * A missing result, a missing list and an empty list all fall back to package code 0, which
     * then goes through PackageType.valueFor like any other code. A free type shows
     * ServerPaymentError. A paid type first calls onSuccess, then picks the welcome from the
     * package type already in state rather than from the one just read.
     */
    fun validateStoreActiveSubscriptions(onSuccess: (() -> Unit)?) {
        viewModelScope.launch {
            val response = activeSubscriptionRepository.getActiveSubscription()
            if (response.isSuccess) {
                (response.getOrThrow()?.subscriptions?.firstOrNull()?.packageCode ?: 0).let {
                    val packageType = PackageType.valueFor(it)
                    if (!packageType.isFree()) {
                        onSuccess?.invoke()
                        _uiState.update {
                            it.copy(
                                showSubscriptionPaymentStatus = true, subscriptionStatus = when {
                                    // Entertainment is checked before Ultimate, so a state flagged
                                    // as both shows the entertainment welcome.
                                    it.packageType.isEntertainment ->
                                        PurchaseUiState.EntertainmentPremiumWelcome

                                    it.packageType.isUltimate ->
                                        PurchaseUiState.UltimatePremiumWelcome

                                    else -> PurchaseUiState.PremiumPaymentSuccess
                                }
                            )
                        }
                    } else {
                        _uiState.update {
                            it.copy(
                                showSubscriptionPaymentStatus = true,
                                subscriptionStatus = PurchaseUiState.ServerPaymentError
                            )
                        }
                    }
                }
            }
            // isSuccess and isFailure exclude each other, so exactly one of the two updates sets
            // the dialog.
            if (response.isFailure)
                _uiState.update {
                    it.copy(
                        showSubscriptionPaymentStatus = true,
                        subscriptionStatus = PurchaseUiState.ServerPaymentError
                    )
                }
        }
    }



    /** The server's answer to an activation reaches the screen as an effect: the success action, or null. */
    fun emitEffect(onSuccess: (() -> Unit)?) {
        sendEffect(SubscriptionEffect.Activation(onSuccess))
    }

    /** Applies one screen intent: plans from the configuration, plan choice, purchase through the store, voucher. */
    fun processEvent(action: SubscriptionAction) {
        when (action) {
            is SubscriptionAction.SetupPlans -> {
                // A plan chosen earlier is kept. Otherwise the first option with isDefault == true
                // is chosen, and if there is none, selectedPlan stays null and purchases do
                // nothing until the user picks one.
                _uiState.update { state ->
                    val options = configuration.getApplicationConfiguration().androidSubscriptionPlansScreen
                    state.copy(
                        subscriptionOptions = options,
                        selectedPlan = state.selectedPlan ?: options.plans?.options?.firstOrNull { it.isDefault == true },
                        superCellSubscriptionState = action.superCellSubscriptionState
                    )
                }
                // Opened to claim the ISP's SuperCell offer: the claim goes to the middleware at once.
                if (action.superCellSubscriptionState.isEligibleSuperCellPremium) {
                    viewModelScope.launch { ActiveSuperCellSubscriptionsCoroutine(this@SubscriptionsViewModel)() }
                }
            }
            is SubscriptionAction.UpdateSelectedPlan -> _uiState.update { it.copy(selectedPlan = action.plan) }
            is SubscriptionAction.StartPurchaseFlow -> startPurchase(action.activity)
            is SubscriptionAction.RetryPayment -> startPurchase(action.activity)
            is SubscriptionAction.ActivateVoucher -> viewModelScope.launch { ActivateVoucherCoroutine(this@SubscriptionsViewModel, action.voucher)() }
            SubscriptionAction.Reload -> viewModelScope.launch { ValidateVoucherActiveSubscriptionsContinuation(this@SubscriptionsViewModel)() }
            SubscriptionAction.StartCountdown -> {
                // The wait starts from the server's remaining time (seconds) of the lock-out.
                timerJob?.cancel()
                // The earlier countdown was cancelled just above, so only one job changes
                // timerValue. A remainingTime of "120" starts the count at 120, while a missing or
                // non-numeric value starts it at 0.
                _uiState.update { it.copy(timerValue = it.errorData?.remainingTime?.toIntOrNull() ?: 0) }
                // The job is kept in timerJob so that the next StartCountdown can cancel it.
                // StartTimerCountdown runs in the launched coroutine's own scope, so cancelling
                // the job stops it.
                timerJob = viewModelScope.launch { StartTimerCountdown(this@SubscriptionsViewModel).run(this) }
            }
            SubscriptionAction.ClearVoucher -> _uiState.update { it.copy(isError = false, isRedeemedSuccess = false) }
            SubscriptionAction.ClosePlanSheet -> _uiState.update { it.copy(showSheet = false) }
            // Clears the error flag and hides the payment status dialog together, including the
            // dialog set by validateStoreActiveSubscriptions.
            SubscriptionAction.DismissError -> _uiState.update {
                it.copy(isError = false, subscriptionStatus = null, showSubscriptionPaymentStatus = false)
            }
            is SubscriptionAction.ToggleVoucherSheet -> _uiState.update { it.copy(showSheet = action.show) }
        }
    }

    /**
     * Start and retry take the same path. Without a selected plan it returns before isLoading is
     * set, so no spinner shows. Otherwise loading is shown before the store's billing flow opens
     * from the given activity.
     */
    private fun startPurchase(activity: AppCompatActivity) {
        val plan = _uiState.value.selectedPlan ?: return
        _uiState.update { it.copy(isLoading = true) }
        billingClient.launchBillingFlow(activity, plan)
    }
}
