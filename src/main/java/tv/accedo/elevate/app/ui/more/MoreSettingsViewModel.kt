/*
 * Backs the More settings screen with two streams: uiState, a LogoutState holding loading and
 * recent-login flags, and the inherited stateFlow seeded from stored session data. Construction
 * feeds package-type and auth-state streams into operator objects that receive this view model,
 * then starts a subscription end-date fetch through launchWithLoading. The action methods launch
 * helper coroutines in viewModelScope, so that work stops when the view model is cleared.
 */
package tv.accedo.elevate.app.ui.more

import androidx.lifecycle.viewModelScope
import gn.BaseViewModel
import app.repository2.LocalUserAuthDataSource
import app.datastore.UserAppPreferencesDataSource
import kotlinx.coroutines.CoroutineDispatcher as AppDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import settings.AuthStateFlow
import settings.DeleteAccountCoroutine
import settings.DeleteMuidCoroutine
import settings.LogoutCoroutine
import settings.FetchSubscriptionEndDateCoroutine
import settings.LogoutState
import settings.PackageTypeFlow
import settings.SettingsViewState
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.domain.model.subscription.PackageType
import app.usecase.AccountUseCase as AccountUseCaseImpl
import app.usecase.AuthStateImpl
import app.auth.CreateUserMuidUseCase
import app.usecase.DeleteMuidImpl as DeleteMuid
import app.usecase.DeleteMuidLocallyImpl as DeleteMuidLocally
import app.usecase.DeleteUserAccountImpl as DeleteUserAccount
import app.usecase.GetActiveSubscriptionImpl
import app.usecase.LogoutUserImpl

class MoreSettingsViewModel(
    private val profileRepository: AccountUseCaseImpl,
    internal val subscriptionRepository: LogoutUserImpl,
    internal val muidRepository: DeleteUserAccount,
    internal val accountRepository: DeleteMuid,
    internal val deviceRepository: DeleteMuidLocally,
    private val muidSource: CreateUserMuidUseCase,
    internal val userSession: UserAppPreferencesDataSource,
    private val localUserAuthDataSource: LocalUserAuthDataSource,
    internal val settingsStore: GetActiveSubscriptionImpl,
    private val analytics: AppDispatchers,
    authState: AuthStateImpl,
) : BaseViewModel<SettingsViewState, MoreAction, Unit>() {

    internal var pendingRequest: Job? = null


    /**
     * Internal so same-module code can write it, while observers get the read-only uiState.
     */
    internal val uiStateHolder = MutableStateFlow(LogoutState())
    val uiState = uiStateHolder.asStateFlow()

    /**
     * Eager sharing starts collecting at construction and keeps running until viewModelScope ends;
     * until the source emits, readers get AuthState.Anonymous.
     */
    private val authStateFlow =
        authState.authState().stateIn(viewModelScope, SharingStarted.Eagerly, AuthState.Anonymous)

    /**
     * Phone number and MUID are read once here, so this first value does not follow later changes
     * to them by itself; the package type starts as Free.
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

    internal val loadingCounter = MutableStateFlow(0)
    val loadingCount = loadingCounter.asStateFlow()

    internal val isRefreshing = MutableStateFlow(false)

    /**
     * Property initialisers above have already run, so authStateFlow and stateFlow exist before
     * the operators receive this instance.
     */
    init {
        val packageTypeFlowOp = PackageTypeFlow(
            upstream = userSession.packageTypeFlow
            , viewModel = this
        )

        val authStateFlowOp = AuthStateFlow(upstream = authStateFlow, viewModel =  this)

        // The Jobs returned by launchIn are not kept, so both collections end only when
        // viewModelScope is cancelled.
        packageTypeFlowOp.launchIn(viewModelScope)

        authStateFlowOp.launchIn(viewModelScope)

        launchWithLoading { FetchSubscriptionEndDateCoroutine() }
    }

    companion object {
        /**
         * A member extension inside the companion: it is called on an instance where the companion
         * is in scope, and it launches DeleteAccountCoroutine without waiting for it.
         */
        fun MoreSettingsViewModel.reloadSubscriptionState() {
            viewModelScope.launch { DeleteAccountCoroutine() }
        }
    }

    fun createUserMuid() {
        // Fire-and-forget: whatever the use case returns is dropped.
        viewModelScope.launch {
            muidSource()
        }
    }

    /** The screen's actions: sign out (LogoutCoroutine); the others change nothing here. */
    fun processEvent(action: MoreAction) {
        if (action is MoreAction.LogoutAction) viewModelScope.launch { LogoutCoroutine(this@MoreSettingsViewModel)() }
    }

    /** Deletes the account once the user has confirmed: the MUID first, then the account (DeleteMuidCoroutine). */
    fun deleteAccount() {
        viewModelScope.launch { DeleteMuidCoroutine() }
    }

    /** The account can only be deleted after a fresh sign-in. */
    fun recentLoginRequired() = uiStateHolder.update { it.copy(isLoading = false, recentLoginRequired = true) }
}
