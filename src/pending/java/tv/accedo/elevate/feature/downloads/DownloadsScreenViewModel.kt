package tv.accedo.elevate.feature.downloads

import androidx.lifecycle.viewModelScope
import gn.BaseViewModel
import datasource.ControlDataSource
import effect.ScreenEffect
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import app.control.di.ControlRepository
import usecase.DeleteDownloadUseCase
import usecase.HandleDownloadUseCase
import usecase.SetFilteringUseCase
import app.usecase.AssetClearer
import usecaseimpl.ControlComponent
import usecaseimpl.DownloadHandler
import usecaseimpl.FilterUpdater
import app.download.ui.DownloadsViewState

class DownloadsScreenViewModel(
    controlComponent: ControlComponent,
    assetClearer: AssetClearer,
    downloadHandler: DownloadHandler,
    filterUpdater: FilterUpdater
) : BaseViewModel<DownloadsViewState, DownloadsAction, ScreenEffect>() {

    private val state = MutableStateFlow(DownloadsViewState.EMPTY)
    /**
     * The use cases are the injected implementations, typed by their interfaces.
     */
    private val deleteDownloadUseCase: DeleteDownloadUseCase = assetClearer
    private val handleDownloadUseCase: HandleDownloadUseCase = downloadHandler
    private val setFilterUseCase: SetFilteringUseCase = filterUpdater

    override fun stateFlow(): StateFlow<DownloadsViewState> = state

    init {
        // Keep the screen state in sync with the stored downloads
        val flow =
            ((controlComponent.repository as ControlRepository)
                .source as ControlDataSource)
                .watchedMovies
                .mapLatest { downloads -> DownloadsViewState(downloads) }
                .onEach { viewState -> state.value = viewState }
        // The collection is tied to viewModelScope, so it stops when the view model is cleared.
        // Until the first emission the screen shows DownloadsViewState.EMPTY.
        flow.launchIn(viewModelScope)
    }
}
