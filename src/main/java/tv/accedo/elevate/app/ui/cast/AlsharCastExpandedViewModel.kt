/*
 * Holds the state of the expanded cast screen: the asset passed in saved state, the latest cast
 * progress written by the activity, the job of the pending bookmark save, and the auth state.
 */
package tv.accedo.elevate.app.ui.cast

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cast.CastProgressState
import dagger.hilt.android.lifecycle.HiltViewModel
import repository.BookmarkRepositoryImpl as AuthRepositoryImpl
import app.auth.AuthStateUseCase
import kotlin.coroutines.CoroutineContext as AppDispatchers
import repository.BookmarkRepositoryImpl as AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.AuthState

@HiltViewModel
class AlsharCastExpandedViewModel @Inject constructor(
    dispatchers: AppDispatchers,
    savedStateHandle: SavedStateHandle,
    authState: AuthStateUseCase,
    repository: AuthRepositoryImpl
) :
    ViewModel(){

    /**
     * Both import aliases name repository.BookmarkRepositoryImpl, so this field exposes the
     * injected instance under that same type.
     */
    internal val repository: AuthRepository = repository

    /**
     * Null when the key is missing from the saved state.
     */
    val asset: Asset? = savedStateHandle.get<Asset>("KEY_ARG_CAST_EXPANDED_ASSET")

    val progressState = MutableStateFlow(CastProgressState())
    var progressJob: Job? = null

    /**
     * Collected eagerly in viewModelScope, so the value stays Anonymous until the use case emits.
     */
    val authState: StateFlow<AuthState> = authState.authState().stateIn(viewModelScope, SharingStarted.Eagerly, AuthState.Anonymous)
    /**
     * Dispatchers.Default is added last, so it replaces any dispatcher in the injected context.
     * This scope is separate from viewModelScope, so its jobs are not cancelled when the view
     * model is cleared.
     */
    val scope = CoroutineScope(dispatchers + Dispatchers.Default)

}
