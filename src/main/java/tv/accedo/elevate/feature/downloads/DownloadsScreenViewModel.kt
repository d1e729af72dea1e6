package tv.accedo.elevate.feature.downloads

import androidx.lifecycle.viewModelScope
import gn.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.auth.AssetClearing as DeleteDownloadUseCase
import app.control.di.ControlRepository
import app.download.ui.HandleDownloadTask
import app.download.ui.ObserveDownloadsTask
import app.usecase.AssetClearer
import app.usecase.DownloadUseCase
import app.download.ui.DownloadsViewState

class DownloadsScreenViewModel(
    repository: ControlRepository,
    assetClearer: AssetClearer,
    val handleDownloadUseCase: DownloadUseCase,
) : BaseViewModel<DownloadsViewState, DownloadsAction, Unit>() {

    override val state = MutableStateFlow(DownloadsViewState.EMPTY)
    /**
     * The use cases are the injected implementations, typed by their interfaces.
     */
    val deleteDownloadUseCase: DeleteDownloadUseCase = assetClearer

    override val stateFlow: StateFlow<DownloadsViewState> = state

    init {
        // Keep the screen state in sync with the stored downloads
        // The collection is tied to viewModelScope, so it stops when the view model is cleared.
        // Until the first emission the screen shows DownloadsViewState.EMPTY.
        repository.downloadUpdates()
            .onEach { downloads -> ObserveDownloadsTask(downloads, this).observeDownloads() }
            .launchIn(viewModelScope)
    }

    /**
     * A swipe-confirmed delete removes the download; a show's row filters the list to its episodes, Reload clears that;
     * a row's ⋮ cancels a running download or resumes a paused one.
     */
    fun processEvent(event: DownloadsAction) {
        when (event) {
            is DownloadsAction.DeleteDownload -> deleteDownloadUseCase.clearAsset(event.downloadId)
            is DownloadsAction.SetFilteringShowDownloads -> state.update { it.copy(filteringShowDetailId = event.showId) }
            DownloadsAction.Reload -> state.update { it.copy(filteringShowDetailId = "") }
            is DownloadsAction.HandleDownload -> viewModelScope.launch {
                HandleDownloadTask(event.downloadItem, this@DownloadsScreenViewModel).handleDownload()
            }
        }
    }
}
