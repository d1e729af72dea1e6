/*
 * Saves the download-over-Wi-Fi choice given at construction through the account source of the
 * view model's preferences repository.
 */
package app.profile

import app.preferences.PreferencesRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import tv.accedo.elevate.feature.profile.ProfileViewModel

class SetDownloadOverWifiSuspendLambda(
    private val viewModel: ProfileViewModel,
    private val downloadOverWifi: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        // Requires the repository to be a PreferencesRepositoryImpl; any other type makes this
        // cast throw.
        val accountSource = (viewModel.repository as PreferencesRepositoryImpl).accountSource

        accountSource.setDownloadOverWifi(downloadOverWifi)

    }
}
