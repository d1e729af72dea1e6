/*
 * Holds the profile screen state in one MutableStateFlow that two paths write: the merge of
 * available locales with stored preferences, and the events sent by the screen. The merge runs
 * only once uiStateFlow has a collector, and after that it keeps running for the view model's
 * lifetime. Logout sets a loading flag around the logout use case and records the outcome in
 * error. The Wi-Fi choice is only written to the preferences store.
 */
package tv.accedo.elevate.feature.profile

import androidx.lifecycle.viewModelScope
import app.profile.ProfileState
import gn.BaseViewModel
import app.datastore.UserAppPreferencesDataSource as DataSources
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import app.auth.LogoutUserUseCase
import app.usecase.ControlUseCase
import tv.accedo.elevate.domain.model.cms.LocaleData

class ProfileViewModel(
    val repository: DataSources,
    controlUseCase: ControlUseCase,
    private val eventHandler: LogoutUserUseCase
) : BaseViewModel<ProfileState, ProfileEvent, Unit>() {

    /**
     * The screen reads this flow directly, while both uiStateFlow and processEvent write it.
     */
    override val state = MutableStateFlow(ProfileState.Default)
    override val stateFlow: StateFlow<ProfileState>
        get() = state

    /**
     * Re-runs whenever either source emits. updateAndGet keeps the fields it does not set, such as
     * isLoading and error. The selected locale is the one matching the stored code, else the first
     * available one, else an empty LocaleData.
     */
    val uiStateFlow: StateFlow<ProfileState> = combine(
        controlUseCase.availableLocales,
        repository.preferences,
    ) { availableLocales, preferences ->
        // Merge the latest locales and preferences into the screen state
        state.updateAndGet { current ->
            current.copy(
                availableLocales = availableLocales,
                selectedLocale = availableLocales.firstOrNull { it.code == preferences.localeCode }
                    ?: availableLocales.firstOrNull() ?: LocaleData("", ""),
                isDownloadOnlyOnWifi = preferences.downloadOnlyOnWifi
            )
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        ProfileState.Default
    )

    fun processEvent(event: ProfileEvent) {
        // Events other than these two are ignored.
        if (event == ProfileEvent.Logout) {
            viewModelScope.launch {
                state.update { it.copy(isLoading = true) }
                val isLoggedOut = eventHandler().isSuccess
                // isLoading is cleared in the same update that records the result, so error is
                // true exactly when the use case failed.
                state.update { it.copy(isLoading = false, error = !isLoggedOut) }
            }
        } else if (event is ProfileEvent.DownloadOverWifi) {
            viewModelScope.launch {
                // State is not changed here; the switch value comes only from the preferences
                // merge above.
                repository.setDownloadOnlyOnWifi(event.enabled)
            }
        }
    }
}
