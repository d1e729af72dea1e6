/*
 * Holds the movie details screen state and turns download events into actions. Two flows start
 * when the model is built: the movie details flow feeds RefreshContentLambda, which fills the
 * movie and then rebuilds the action buttons; the recommendations flow feeds
 * RefreshRecommendationsLambda, which swaps in the page's containers. Download events pass through
 * a mobile-data check whose result is the dialog flag in uiState. The helper lambdas read and
 * write this model's public state directly.
 */
package movie.detail

import app.datastore.UserAppPreferencesDataSource as DataSources
import app.auth.AuthStateUseCase
import app.datastore.UserAppPreferencesDataSource
import app.connectivity.ConnectivityManagerImpl as ConnectivityManager
import app.usecase.AssetClearer
import app.usecase.AuthStateImpl
import app.usecase.DownloadUseCase
import app.auth.GetMovieDetails as MovieDetailsUseCase
import tv.accedo.elevate.data.local.datasource.LocalAnalyticsDataSourceHelperImpl as LocalAnalyticsDataSourceHelper
import app.contentdetail.ui.BaseDetailsViewModel
import app.usecase.GetRecommendationsUseCase
import app.repository.AssetRepository as FavoriteRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onEach
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.domain.model.cms.Page

class MovieDetailsViewModel(
    val page: Page,
    val assetId: String,
    var isVod: Boolean,
    val downloadUseCase: DownloadUseCase,
    val assetClearer: AssetClearer,
    val connectivityManager: ConnectivityManager,
    val dataSources: DataSources,
    val movieDetailsUseCase: MovieDetailsUseCase,
    val authStateUseCase: AuthStateUseCase,
    favoriteRepository: FavoriteRepository,
    authStateUseCaseImpl: AuthStateImpl,
    localAnalyticsDataSourceHelper: LocalAnalyticsDataSourceHelper,
    userAppPreferencesDataSource: UserAppPreferencesDataSource,
    val recommendations: GetRecommendationsUseCase,
) :
    BaseDetailsViewModel<MovieDetailViewState, DownloadAction, Unit>(
        dataSources,
        favoriteRepository,
        authStateUseCaseImpl,
        localAnalyticsDataSourceHelper,
        userAppPreferencesDataSource,
    ) {
    /**
     * Single mutable source of screen state; the helper lambdas update it through copy, and
     * stateFlow exposes the same instance read-only to the base class.
     */
    val uiState = MutableStateFlow(MovieDetailViewState.DEFAULT)
    override val stateFlow: StateFlow<MovieDetailViewState> = uiState

    /** Whether the player opens once the movie has loaded (the route's autoPlay). */
    var pendingPlayback = isVod

    init {
        // Both collections run in viewModelScope, so they stop when the model is cleared; the
        // details collection must fill uiState before actions can be built, since
        // RefreshContentLambda reads the movie back from it.
        movieDetailsUseCase(assetId).onEach(RefreshContentLambda(this)).launchIn(viewModelScope)
        // "More like this": the catalogue's similar titles become the page's one recommendations rail.
        recommendations(assetId, contentId).onEach(RefreshRecommendationsLambda(this)).launchIn(viewModelScope)
    }

    /**
     * The download button's add: the movie is downloaded to the device (DownloadUseCase), unless Wi-Fi-only on mobile
     * data asks first; the question's Download now (ResumeDownload) turns Wi-Fi-only off and downloads, its other
     * button (CancelDownload) closes it.
     */
    override fun processEvent(event: DownloadAction) {
        // Events other than these three fall through to Unit and do nothing here.
        when (event) {
            is DownloadAction.AddDownload -> viewModelScope.launch {
                // Runs to completion before the next line, so the dialog flag it may set is
                // already in uiState when it is read.
                AddDownloadSuspendLambda(event.movie, this@MovieDetailsViewModel)()
                // The download starts only when the flag is false after the check; if the flag was
                // still true from an earlier prompt, the download is skipped as well.
                if (!uiState.value.isDownloadOverMobileDataDialogVisible) downloadUseCase(event.movie)
            }
            // Ignored unless the prompt is showing; the movie downloaded is the one held in
            // uiState, not one carried by the event.
            DownloadAction.ResumeDownload -> if (uiState.value.isDownloadOverMobileDataDialogVisible) viewModelScope.launch {
                UpdateDownloadOnMobileDataLambda(this@MovieDetailsViewModel)()
                downloadUseCase(uiState.value.movie)
            }
            // Only hides the prompt; the Wi-Fi-only preference stays on and nothing is downloaded.
            DownloadAction.CancelDownload -> refreshDownloadState()
            else -> Unit
        }
    }

    // Hides the download-over-mobile-data dialog
    fun refreshDownloadState() {
        // Changes only the dialog flag; the movie, page and loading fields keep their values.
        uiState.update {
            it.copy(isDownloadOverMobileDataDialogVisible = false)
        }
    }

    /**
     * create supplies the three values known only at navigation time: page, assetId and isVod;
     * Dagger supplies the remaining constructor parameters.
     */
    @AssistedFactory
    interface MovieDetailsViewModelFactory {
        fun create(
            page: Page,
            assetId: String,
            isVod: Boolean,
        ): MovieDetailsViewModel
    }
}
