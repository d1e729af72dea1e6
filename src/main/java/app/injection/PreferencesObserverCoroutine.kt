package app.injection

import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.app.ElevateViewModel
import tv.accedo.elevate.domain.model.ApplicationPreferences

class PreferencesObserverCoroutine(
    private val viewModel: ElevateViewModel,
) {
    /**
     * Suspends for as long as the preferences flow keeps emitting.
     */
    suspend operator fun invoke() {

        viewModel.userAppPreferencesDataSource.preferences
            .collect(PreferencesCollector(viewModel))
    }

    /**
     * Collector for preference changes. Applies the selected locale to the application state.
     */
    private class PreferencesCollector(
        private val model: ElevateViewModel
    ) : FlowCollector<ApplicationPreferences> {
        /**
         * Each emission copies only the locale code into the app state and leaves other fields
         * unchanged.
         */
        override suspend fun emit(value: ApplicationPreferences) {
            value.let { preferences ->
                model.updateAppState {
                    it.copy(localeCode = preferences.localeCode)
                }
            }

            // The Wi-Fi preference is read here but not acted on.
            value.downloadOnlyOnWifi
        }
    }

}
