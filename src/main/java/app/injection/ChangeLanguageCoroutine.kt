/*
 * Switches the app language in order: it saves the locale code, refreshes content through the
 * login repository cast to ContentRepositoryHolder, then reloads the app configuration.
 */
package app.injection

import app.usecase.ContentRepositoryHolder
import tv.accedo.elevate.app.ElevateViewModel

class ChangeLanguageCoroutine(
    private val viewModel: ElevateViewModel,
    private val language: String
) {

    suspend fun invokeSuspend() {
        with(viewModel) {
            userAppPreferencesDataSource.setLocaleCode(language)
            (ispLoginRepository as ContentRepositoryHolder).contentRepository.refreshContent()
            loadAppConfiguration()
        }
    }
}
