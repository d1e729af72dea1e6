/*
 * Drives a show's details screen: it loads the show together with its latest-watched episode,
 * picks a season, follows that season's episodes and rebuilds the screen's action buttons from the
 * show's premium type, the login state and the user's package. All screen state lives in uiState,
 * which stateFlow exposes to the base class, while actionsState, controlState and userPackage are
 * read from the base class. processEvent is the entry point for screen events. Retry runs
 * refreshShowDetailsPage, which calls selectSeason once a season is known, and downloads can be
 * held in waitingDownload until the mobile-data question is answered.
 */
package app.contentdetail.show

import androidx.lifecycle.viewModelScope
import app.datastore.UserAppPreferencesDataSource as DataSources
import tv.accedo.elevate.data.local.datasource.LocalAnalyticsDataSourceHelperImpl as LocalAnalyticsDataSourceHelper
import app.contentdetail.ui.BaseDetailsViewModel
import app.repository.AssetRepository as ShowDetailsAnalyticsHelper
import app.usecase.AuthStateImpl as UserPackageRepository
import app.datastore.UserAppPreferencesDataSource
import app.connectivity.ConnectivityManagerImpl as NetworkConnectivityManager
import app.usecase.AssetClearer
import app.usecase.DownloadUseCase
import app.auth.GetEpisodeUseCase
import app.auth.GetEpisodesUseCase
import app.usecase.GetRecommendationsUseCase
import app.auth.GetShowDetails as GetShowUseCase
import app.repository.AssetRepository as PlayerRepository
import app.repository.ContentRepository as SeasonRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import tv.accedo.elevate.domain.model.Action
import tv.accedo.elevate.domain.model.Season
import tv.accedo.elevate.domain.model.cms.Container
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.domain.model.isp.ContentProviderMetadata
import tv.accedo.elevate.domain.model.isp.ContentProviderType
import tv.accedo.elevate.domain.model.subscription.canPlay

class ShowDetailsViewModel @AssistedInject internal constructor(
    @Assisted val page: Page,
    @Assisted("assetId") var assetId: String,
    @Assisted("seasonId") val seasonId: String,
    @Assisted("episodeId") private val episodeId: String,
    @Assisted("isFromDeepLink") var isFromDeepLink: Boolean,
    @Assisted("isOffline") val isOffline: Boolean,
    val seasonEpisodesRepository: GetEpisodesUseCase,
    private val playerRepository: PlayerRepository,
    private val getEpisodeUseCase: GetEpisodeUseCase,
    private val assetClearer: AssetClearer,
    private val downloadUseCase: DownloadUseCase,
    val connectivityManager: NetworkConnectivityManager,
    val dataSources: DataSources,
    private val showRepository: GetShowUseCase,
    private val recommendationRepository: GetRecommendationsUseCase,
    localAnalyticsDataSourceHelper: LocalAnalyticsDataSourceHelper,
    val seasonRepository: SeasonRepository,
    showDetailsSource: ShowDetailsAnalyticsHelper,
    userPackageRepository: UserPackageRepository,
    store: UserAppPreferencesDataSource,
) : BaseDetailsViewModel<ShowDetailViewState, SeasonSelectorAction, Unit>(
    dataSources,
    showDetailsSource,
    userPackageRepository,
    localAnalyticsDataSourceHelper,
    store
) {
    /**
     * Holds all screen state. refreshShowDetailsPage treats an empty selectedSeason id as meaning
     * that no season has been chosen yet.
     */
    val uiState = MutableStateFlow(ShowDetailViewState.DEFAULT)

    /**
     * Read by both action lists to decide whether a PlayTrailer action is added. It is written by
     * the init collector and by refreshShowDetailsPage.
     */
    var hasTrailer = false
    /**
     * Holds the running collection of the selected season's episodes. selectSeason cancels it
     * before starting the next one.
     */
    private var seasonJob: Job? = null
    override val stateFlow: StateFlow<ShowDetailViewState>
        get() = uiState

    init {
        // distinctUntilChanged keeps hasTrailer from being recomputed when a state change leaves
        // the show equal, such as an episode or loading update.
        uiState.asStateFlow()
            .map { it.show }
            .distinctUntilChanged()
            .onEach { show -> hasTrailer = show.trailer.isNotEmpty() }
            .launchIn(viewModelScope)
        // The tabs (episodes, more like this, trailer) follow the show, its selected season and the recommendations.
        DetailsTabsFlow(FetchDetailsFlow(uiState), this).launchIn(viewModelScope)
    }

    /** The episode download waiting for the answer to the mobile-data question. */
    private var waitingDownload: SeasonSelectorAction.AddDownloadAction? = null

    /**
     * Retry (and the first load) loads the show, or first the linked episode when only its id is known; a picked season
     * loads its episodes. A download downloads the episode (DownloadUseCase, listed under its show) unless Wi-Fi-only on
     * mobile data asks first; the question's Download now turns Wi-Fi-only off and downloads it, its Wait for Wi-Fi
     * closes it and drops the download.
     */
    override fun processEvent(event: SeasonSelectorAction) {
        when (event) {
            SeasonSelectorAction.RetryAction ->
                if (assetId.isEmpty() && episodeId.isNotEmpty()) RefreshContentFlow(getEpisodeUseCase(episodeId), this).launchIn(viewModelScope)
                else refreshShowDetailsPage()
            is SeasonSelectorAction.SelectSeasonAction -> selectSeason(event.season)
            is SeasonSelectorAction.AddDownloadAction -> viewModelScope.launch {
                // The dialog flag is read only after AddDownloadCoroutine returns. If the dialog
                // is visible then, the event is parked in waitingDownload for the mobile-data
                // answer to decide; otherwise the episode downloads at once.
                AddDownloadCoroutine(event.episode, this@ShowDetailsViewModel, event.show)()
                if (uiState.value.isDownloadOverMobileDataDialogVisible) waitingDownload = event
                else downloadUseCase(event.episode, event.show)
            }
            // With nothing parked, a confirmation is ignored. The field is cleared before the
            // launch, so a second confirm arriving while the coroutine runs finds null and cannot
            // start a second download.
            SeasonSelectorAction.ConfirmMobileDataAction -> waitingDownload?.let { download ->
                waitingDownload = null
                viewModelScope.launch {
                    // The download waits for this call to return before it starts.
                    UpdateDownloadOnMobileDataCoroutine(this@ShowDetailsViewModel)()
                    downloadUseCase(download.episode, download.show)
                }
            }
            SeasonSelectorAction.CancelMobileDataAction -> {
                // Once the parked event is dropped, a later confirm does nothing until another
                // download is requested.
                waitingDownload = null
                uiState.update { it.copy(isDownloadOverMobileDataDialogVisible = false) }
            }
            else -> Unit
        }
    }

    fun refreshShowDetailsPage() {
        uiState.update { it.copy(isLoading = true, isError = false) }
        // The lambda runs again whenever either the show result or the watched-episodes list
        // emits, so state and actions are rebuilt on each new watch record. The latest watched
        // episode is the one with the greatest lastWatchedAt, or null when nothing is watched.
        combine(
            showRepository(assetId),
            playerRepository.observeWatchedEpisodes(assetId).map {
                it.maxByOrNull { watched -> watched.lastWatchedAt }

            }
        ) { result, latestWatchedEpisode ->
            result.onSuccess {
                uiState.update { state ->
                    hasTrailer = it.trailer.isNotEmpty()
                    // A requested seasonId applies only while nothing is selected, falling back to
                    // the first season and then to a placeholder carrying seasonId. With no
                    // seasonId, the latest watched episode's season wins, then the first season,
                    // then a placeholder with an empty id. Otherwise the current pick is kept, so
                    // later emissions don't undo a choice the user made.
                    val selectedSeason = if (seasonId.isNotEmpty() && state.selectedSeason.id.isEmpty()) {
                        it.seasons.firstOrNull { season -> season.id == seasonId } ?: it.seasons.firstOrNull()
                        ?: Season(seasonId, premiumContentType = it.premiumContentType)
                    } else if (state.selectedSeason.id.isEmpty()) {
                        it.seasons.firstOrNull { season ->
                            season.id == latestWatchedEpisode?.seasonId
                        } ?: it.seasons.firstOrNull()
                        ?: Season(
                            "",
                            premiumContentType = it.premiumContentType
                        )
                    } else {
                        state.selectedSeason
                    }
                    // Example: a show with no seasons that is neither coming soon nor OSN ends
                    // with an empty-id placeholder, so it is an error. The same show opened with
                    // seasonId "s2" gets Season("s2") and is not an error.
                    state.copy(
                        isLoading = false,
                        isError = !it.isComingSoonContent && !it.premiumContentType.isOsn() &&
                            selectedSeason.id.isEmpty(),
                        show = it,
                        latestWatchedEpisode = latestWatchedEpisode,
                        selectedSeason = selectedSeason,
                        externalUrl = it.externalUrl
                    ).also { _ ->
                        val actions = buildList<Action> {
                            // Free content offers Play to logged-in users and WatchForFree
                            // otherwise. Paid content is checked in when order, so a free package
                            // gets Subscribe before the playability, OSN and TOD checks are
                            // reached. Only a playable, non-external type gets Play. Favorite and
                            // Share are always added here, unlike in the season-level list.
                            if (it.premiumContentType.isFree()) {
                                if (controlState.value.loggedIn) {
                                    add(Action.Play(null))
                                } else {
                                    add(Action.WatchForFree)
                                }
                            } else {
                                when {
                                    userPackage.value.isFree() -> add(Action.Subscribe)
                                    !userPackage.value.canPlay(it.premiumContentType) -> add(Action.RestrictedContentPlay)
                                    it.premiumContentType.isOsn() -> add(
                                        Action.ExternalContentPlay(
                                            ContentProviderMetadata(ContentProviderType.OSN, it.externalUrl)
                                        )
                                    )
                                    it.premiumContentType.isTod() -> add(
                                        Action.ExternalContentPlay(
                                            ContentProviderMetadata(
                                                ContentProviderType.TOD,
                                                it.externalUrl
                                            )
                                        )
                                    )
                                    else -> add(Action.Play(null))
                                }
                            }
                            if (hasTrailer) {
                                add(Action.PlayTrailer(null))
                            }
                            add(Action.Favorite(it, it.isFavorite))
                            add(Action.Share(it))
                        }
                        actionsState.update { actionsViewState ->
                            actionsViewState.copy(
                                actions = actions
                            )
                        }
                    }.also {
                        // Loading the season's episodes replaces these actions with the
                        // episode-aware list. A placeholder with an empty id loads nothing, so the
                        // show-level actions stay in place.
                        if (selectedSeason.id.isNotEmpty()) {
                            selectSeason(selectedSeason)
                        }
                    }
                }
            }.onFailure {
                // A failed show request clears loading and shows the error, leaving the earlier
                // show data in the state.
                uiState.update { state -> state.copy(isLoading = false, isError = true) }
            }
        }.launchIn(viewModelScope)

        // Runs alongside the show request. On success, the page's containers are replaced by a
        // single grid of recommendations under the page title, tagged with assetId. Failures are
        // only logged, so the page keeps its previous containers.
        recommendationRepository(assetId, contentId).onEach { result ->
            result.onSuccess {
                uiState.update { state ->
                    state.copy(
                        page = page.copy(
                            containerList = listOf(
                                Container(
                                    title = page.title,
                                    template = Container.Template.Grid(Container.ItemType.ShowRecommendations),
                                    items = it.results,
                                    recommendationId = assetId
                                )
                            )
                        )
                    )
                }
            }.onFailure { error ->
                Timber.d("Error: ${error.message}", error)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Shows the season at once and then fills in its episodes, the episode to offer and the
     * episode-aware actions on every emission. On failure the previous selection comes back.
     */
    fun selectSeason(season: Season) {
        // Kept so that a failed episode request can restore the season shown before this call.
        val previousSeason = uiState.value.selectedSeason
        uiState.update { state ->
            state.copy(
                selectedSeason = season
            )
        }
        // The episodes' flow follows watch and download changes and never ends: the previous season's
        // collection is cancelled, so its answer can't replace the picked season's episodes.
        seasonJob?.cancel()
        seasonJob = viewModelScope.launch {
            seasonEpisodesRepository(season.showId, season.id).collect { result ->
                result.onSuccess {
                    // The episode to offer is the linked episodeId if it is in this season.
                    // Otherwise it is the started episode (watchedPosition above zero) with the
                    // latest lastWatchedAt, then the first episode, or null for an empty season.
                    // Example: for e1 unstarted, e2 at position 120 watched at 10 and e3 at
                    // position 30 watched at 20, with no episodeId, e3 is chosen.
                    uiState.update { state ->
                        state.copy(
                            selectedSeason = state.selectedSeason.copy(episodes = it),
                            latestWatchedEpisode = it.firstOrNull { it.id == episodeId
                            } ?: it.filter { episode -> episode.watchedPosition > 0 }.maxByOrNull { episode ->  episode.lastWatchedAt }
                            ?: it.firstOrNull()
                        )
                    }
                    // Reads uiState.value after the update above, so the actions use the episode
                    // just chosen.
                    actionsState.update { actionsViewState ->
                        val show = uiState.value.show
                        val episode = uiState.value.latestWatchedEpisode
                        val actions = buildList<Action> {
                            // Unlike the show-level list, free content that is coming soon falls
                            // through to the package checks below.
                            if (show.premiumContentType.isFree() && !show.isComingSoonContent) {
                                if (controlState.value.loggedIn) {
                                    add(Action.Play(episode, episode != null))
                                } else {
                                    add(Action.WatchForFree)
                                }
                            } else {
                                when {
                                    userPackage.value.isFree() -> add(Action.Subscribe)
                                    !userPackage.value.canPlay(show.premiumContentType) -> add(Action.RestrictedContentPlay)
                                    show.premiumContentType.isOsn() -> add(
                                        Action.ExternalContentPlay(
                                            ContentProviderMetadata(ContentProviderType.OSN, show.externalUrl)
                                        )
                                    )
                                    show.premiumContentType.isTod() -> add(
                                        Action.ExternalContentPlay(
                                            ContentProviderMetadata(ContentProviderType.TOD, show.externalUrl)
                                        )
                                    )
                                    // A coming-soon show that matches none of the branches above
                                    // gets no play action at all.
                                    !show.isComingSoonContent -> add(Action.Play(episode, episode != null))
                                }
                            }
                            if (hasTrailer) {
                                // Unlike the show-level list, this passes the show and true to
                                // PlayTrailer.
                                add(Action.PlayTrailer(show, true))
                            }
                            // Download is offered only to logged-in users, and only when an
                            // episode was found.
                            if (controlState.value.loggedIn && episode != null) add(Action.Download(episode))
                            // Coming-soon shows get neither Favorite nor Share.
                            if (!uiState.value.show.isComingSoonContent) {
                                add(Action.Favorite(show, show.isFavorite))
                                add(Action.Share(show))
                            }
                        }
                        actionsViewState.copy(actions = actions)
                    }
                }.onFailure {
                    // Fall back to the season that was selected before this request
                    uiState.update { state ->
                        state.copy(
                            selectedSeason = previousSeason
                        )
                    }
                }
            }
        }
    }

    /**
     * Dagger pairs each create parameter with a constructor parameter by type and key, so streamId
     * fills assetId. page needs no key because it is the only Page parameter.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("assetId") streamId: String,
            @Assisted("seasonId") seasonId: String,
            @Assisted("episodeId") episodeId: String,
            page: Page,
            @Assisted("isFromDeepLink") isFromDeepLink: Boolean,
            @Assisted("isOffline") isOffline: Boolean
        ): ShowDetailsViewModel
    }
}
