package app.contentdetail.show

import app.account.DataSources
import kotlinx.coroutines.flow.update

/**
 * Stores false through updatePreferences, then clears the mobile data warning; the cast throws if
 * the repository is not a DataSources.
 */
class UpdateDownloadOnMobileDataCoroutine(private val viewModel: ShowDetailsViewModel) {
    suspend operator fun invoke() {
        (viewModel.preferencesRepository as DataSources).preferencesStore.updatePreferences(false)
        viewModel.uiState.update {
            it.copy(showMobileDataWarning = false)
        }
    }
}
