package tv.accedo.elevate.app.ui.more

import androidx.lifecycle.viewModelScope
import gn.BaseViewModel
import datasource.LocalUserAuthDataSource
import app.datastore.UserAppPreferencesDataSource
import dispatcher.AppDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import oh.d2_2
import rh.c1_2
import settings.AuthStateFlow
import settings.DeleteAccountCoroutine
import settings.FetchSubscriptionEndDateCoroutine
import settings.LogoutState
import settings.PackageTypeFlow
import settings.SettingsViewState
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.domain.model.subscription.PackageType
import app.usecase.AccountUseCaseImpl
import app.usecase.AuthStateImpl
import app.auth.CreateUserMuidUseCase
import app.usecase.DeleteMuid
import app.usecase.DeleteMuidLocally
import app.usecase.DeleteUserAccount
import app.usecase.GetActiveSubscriptionImpl
import app.usecase.LogoutUserImpl

class MoreSettingsViewModel(
    private val profileRepository: AccountUseCaseImpl,
    private val subscriptionRepository: LogoutUserImpl,
    private val muidRepository: DeleteUserAccount,
    private val accountRepository: DeleteMuid,
    private val deviceRepository: DeleteMuidLocally,
    private val muidSource: CreateUserMuidUseCase,
    private val userSession: UserAppPreferencesDataSource,
    private val localUserAuthDataSource: LocalUserAuthDataSource,
    private val settingsStore: GetActiveSubscriptionImpl,
    private val analytics: AppDispatchers,
    authState: AuthStateImpl,
) : BaseViewModel<SettingsViewState, MoreAction, Unit>() {

    private var pendingRequest: d2_2? = null


    private val uiStateHolder = MutableStateFlow(LogoutState())
    val uiState = uiStateHolder.asStateFlow()

    /**
     * Until authState emits, the shared state reads as Anonymous.
     */
    private val authStateFlow =
        authState.authState.stateIn(viewModelScope, c1_2.a_2.b, AuthState.Anonymous)

    /**
     * Starts with an empty first field and a Free package; the phone number and muid are read
     * once, when the view model is built.
     */
    override val stateFlow: MutableStateFlow<SettingsViewState> =
        MutableStateFlow(
            SettingsViewState(
                "",
                PackageType.Free,
                localUserAuthDataSource.phoneNumber(),
                userSession.muid
            )
        )

    /**
     * Counts loads still in flight rather than holding a single flag, so overlapping loads each
     * keep it above zero until they finish.
     */
    private val loadingCounter = MutableStateFlow(0)
    val loadingCount = loadingCounter.asStateFlow()

    private val isRefreshing = MutableStateFlow(false)

    init {
        // Collecting subscriptionTypeFlow and the auth state in viewModelScope keeps both tied to
        // this view model's lifetime and stops them when it is cleared.
        val packageTypeFlowOp = PackageTypeFlow(
            flow = userSession.subscriptionTypeFlow
            , viewModel = this
        )

        val authStateFlowOp = AuthStateFlow(old = authStateFlow, viewModel =  this)

        packageTypeFlowOp.launchIn(viewModelScope)

        authStateFlowOp.launchIn(viewModelScope)

        // Runs the subscription end-date fetch through launchWithLoading, so loadingCount goes up
        // while it runs.
        launchWithLoading(FetchSubscriptionEndDateCoroutine(this, null))
    }

    companion object {
        /**
         * Declared as an extension in the companion, so callers need a MoreSettingsViewModel
         * receiver; each call starts a new coroutine and does not cancel one already running.
         */
        fun MoreSettingsViewModel.reloadSubscriptionState() {
            viewModelScope.launch(block = DeleteAccountCoroutine(this, null))
        }
    }

    /**
     * Each call launches its own coroutine; calls are not deduplicated.
     */
    fun createUserMuid() {
        viewModelScope.launch {
            muidSource.createMuid()
        }
    }
}
