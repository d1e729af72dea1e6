/*
 * Drives a Brightcove video player screen: it loads the video for the media taken from saved state
 * and keeps the player UI state in one `uiState` flow. Each change of the media's asset runs
 * `fetchVideo`, which rebuilds `queryParams` and either plays a downloaded file or fetches a
 * content token and asks the catalog for the video, with `BrightcoveVideoListener` receiving the
 * catalog's answer. `prepareVideo` turns the received or local video into `ContentState.Success`:
 * it settles the ad cue points, sends marker events on `eventEmitter` and writes the intro and
 * credit times into `uiState`. `onEvent` turns each `PlayerAction` into a state update, a bookmark
 * write, a connection error job or a share call. `analyticsData` is refreshed with device and user
 * type on every auth change and every new asset.
 */
package tv.accedo.elevate.feature.player.brightcove

import analytics.Analytics
import analytics.AnalyticsData
import android.content.Context
import android.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import gn.BaseViewModel
import cast.CastCustomData
import com.brightcove.player.Sdk
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.event.EventEmitterImpl
import com.brightcove.player.event.EventListener
import com.brightcove.player.model.CuePoint
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Source
import com.brightcove.player.model.SourceCollection
import com.brightcove.player.model.Video
import com.brightcove.player.network.HttpRequestConfig
import com.google.gson.Gson
import app.auth.BrightCoveAuthContentTokenUseCase as AuthContentTokenUseCase
import data.ConfigProvider
import app.auth.GetEpisodesUseCase
import app.repository.IspRepository as UserRepository
import app.repository.ContentRepository as VideoFetcher
import app.auth.GetEpisodeUseCase as VideoRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.locale.Localization as UiLocalization
import tv.accedo.elevate.domain.model.getDirectionalityType as toLayoutDirection
import mapper.toMap
import network.ConnectivityManager
import app.player.controls.AdUrlTemplateFlow
import app.player.controls.EpisodesFlow
import app.player.controls.MediaAssetFlow
import app.player.controls.ShowTitleFlow
import app.player.controls.FormatWidthComparator
import app.player.controls.PlayerViewState
import app.player.controls.SubtitleChangeTracker
import app.player.controls.UpdateBookmarkJob
import app.datastore.UserAppPreferencesDataSource
import app.datastore.UserAppPreferencesDataSource as DataSources
import repository.BookmarkRepositoryImpl as LocalMuidRepository
import l1.share as shareContent
import app.elevate.theme.ColorPalette.accent as Accent
import app.elevate.theme.ColorPalette.alternativeBackground as AlternativeBackground
import app.elevate.theme.ColorPalette.background as Background
import app.elevate.theme.ColorPalette.colorOnAccent as ColorOnAccent
import app.elevate.theme.ColorPalette.colorOnBackground as ColorOnBackground
import app.elevate.theme.ColorPalette.customColor1 as CustomColor1
import app.elevate.theme.ColorPalette.customColor2 as CustomColor2
import app.elevate.theme.ColorPalette.dialogBackground as DialogBackground
import app.elevate.theme.ColorPalette.dialogBackgroundVariant as DialogBackgroundVariant
import app.elevate.theme.ElevateColors
import app.elevate.theme.ColorPalette.error as Error
import app.elevate.theme.ColorPalette.errorVariant as ErrorVariant
import app.elevate.theme.ColorPalette.overlay as Overlay
import timber.log.Timber
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.domain.model.DownloadMedia
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.Trailer
import tv.accedo.elevate.domain.model.TrailerMedia
import tv.accedo.elevate.domain.model.account.UserType
import tv.accedo.elevate.domain.model.device.AppInfo
import tv.accedo.elevate.domain.model.device.DeviceInfo
import app.auth.AuthStateUseCase
import app.auth.ContentRatingController

/**
 * View model for the player screen; its initial state comes from the `KEY_ARG_MEDIA` and
 * `KEY_ARG_THEME` saved-state entries and the app config, and it exposes `uiState` as `stateFlow`
 * and loading results through `errorStateFlow`.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("LongParameterList")
class BrightcoveViewModel(
    dispatcher: CoroutineDispatcher,
    context: Context,
    savedStateHandle: SavedStateHandle,
    private val configProvider: ConfigProvider,
    private val getVideoByIdUseCase: VideoRepository,
    private val catalog: Catalog,
    private val appInfo: AppInfo,
    private val getEpisodesUseCase: GetEpisodesUseCase,
    authStateUseCase: AuthStateUseCase,
    private val eventTracker: DataSources,
    internal val connectivityManager: ConnectivityManager,
    internal val playbackRepository: LocalMuidRepository,
    internal val sessionRepository: UserRepository,
    internal val deviceInfo: DeviceInfo,
    internal val subscriptionManager: UserAppPreferencesDataSource,
    internal val fetcher: VideoFetcher,
    internal val ratingController: ContentRatingController,
    private val authContentTokenUseCase: AuthContentTokenUseCase
) : BaseViewModel<PlayerViewState, PlayerAction, AuthEvent>() {
    internal var loadJob: Job? = null
    /**
     * Holds the running connection error coroutine; `ShowConnectionError` replaces it and `Idle`
     * cancels it, so at most one such coroutine is active through this field.
     */
    private var eventJob: Job? = null
    /**
     * The latest fetch; each `fetchVideo` cancels the previous one first, so a slow token or
     * catalog call for an old asset cannot overwrite the result for the new one.
     */
    private var fetchVideoJob: Job? = null
    /**
     * The latest bookmark write, launched on `scope` rather than `viewModelScope`; each new
     * `UpdateBookmark` cancels the previous write.
     */
    private var seekJob: Job? = null
    /**
     * Target of the player commands sent from this class (analytics base params, audio track
     * choice, marker and cue point changes); it is a `var`, so it can be replaced from outside.
     */
    var eventEmitter: EventEmitter = EventEmitterImpl()
    /**
     * Separate scope whose `SupervisorJob` keeps one failed child from cancelling the other
     * bookmark writes launched on it.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    /**
     * Started eagerly so `value` can be read synchronously by `updateUserType` and `prepareVideo`;
     * until the use case emits, the value is `Anonymous`, which counts as a guest.
     */
    private val authState = authStateUseCase.authState().mapLatest { it }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = AuthState.Anonymous
    )

    /**
     * Colours passed in as ARGB ints; when the argument is absent the map is empty and every theme
     * colour below falls back to the palette default.
     */
    private val themeMap = savedStateHandle.get<Map<String, Int>>("KEY_ARG_THEME")
        .orEmpty()

    private val config = configProvider.appConfig
    internal val imaCustomVast = config.googleImaCustomVast
    private val cuePointsFallback = config.cuePointsFallback
    internal val storeUrl = config.storeUrlAndroid
    /**
     * Config values are in seconds and converted to milliseconds here, e.g. a setting of 5 gives
     * 5000.
     */
    private val skipIntroDelayMs = config.timeDelayToShowSkipIntro * 1000
    internal val skipIntroIntervalMs = config.skipIntroDisplayInterval * 1000
    internal val nextEpisodeCountdownMs = config.skipNextEpisodeCountdownTimer * 1000
    private val nextEpisodeCountdownDelayMs = config.skipNextEpisodeCountDownDelay * 1000

    internal val uiScope = CoroutineScope(dispatcher + SupervisorJob())

    internal val analyticsData = AnalyticsData()

    /**
     * Read eagerly so `updateUserType` sees the package type at once; the initial value comes from
     * the synchronous `getUserSubscriptionType`.
     */
    private val packageTypeState = subscriptionManager.packageTypeFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, subscriptionManager.getUserSubscriptionType())

    /**
     * Single source of UI state; each theme colour is the saved-state value for its key if
     * present, otherwise the palette colour, e.g. a missing `"overlay"` entry yields
     * `Overlay.toArgb()`.
     */
    internal val uiState = MutableStateFlow<PlayerViewState>(
        value = PlayerViewState(
            media = savedStateHandle.get<Media>("KEY_ARG_MEDIA"),
            theme = ElevateColors(
                accent = Color.valueOf(themeMap["accent"] ?: Accent.toArgb()),
                background = Color.valueOf(themeMap["background"] ?: Background.toArgb()),
                colorOnAccent = Color.valueOf(themeMap["colorOnAccent"] ?: ColorOnAccent.toArgb()),
                colorOnBackground = Color.valueOf(themeMap["colorOnBackground"] ?: ColorOnBackground.toArgb()),
                alternativeBackground = Color.valueOf(
                    themeMap["alternativeBackground"] ?: AlternativeBackground.toArgb()
                ),
                overlay = Color.valueOf(themeMap["overlay"] ?: Overlay.toArgb()),
                error = Color.valueOf(themeMap["error"] ?: Error.toArgb()),
                dialogBackground = Color.valueOf(themeMap["dialogBackground"] ?: DialogBackground.toArgb()),
                dialogBackgroundVariant = Color.valueOf(
                    themeMap["dialogBackgroundVariant"] ?: DialogBackgroundVariant.toArgb()
                ),
                errorVariant = Color.valueOf(themeMap["errorVariant"] ?: ErrorVariant.toArgb()),
                customColor1 = Color.valueOf(themeMap["customColor1"] ?: CustomColor1.toArgb()),
                customColor2 = Color.valueOf(themeMap["customColor2"] ?: CustomColor2.toArgb())
            ),
            localization = UiLocalization(
                layoutDirection = config.localization.layoutDirection.name.toLayoutDirection(),
                strings = config.localization.strings
            )
        )
    )

    /**
     * Starts as `Loading`; set to `Success` by `prepareVideo` on the download path, back to
     * `Loading` once a token is fetched, and to `ContentUnavailable` when the token call fails.
     */
    internal val errorState = MutableStateFlow<ContentState>(ContentState.Loading)

    val errorStateFlow: StateFlow<ContentState> = errorState.asStateFlow()
    /**
     * Connectivity as a state flow, seeded with the manager's `initial` value so it holds a value
     * before the first emission.
     */
    internal val connectivityState: StateFlow<Boolean> = connectivityManager.connectivity
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = connectivityManager.initial
        )

    /**
     * Same instance as `uiState`, so every update made through `uiState` is what collectors of
     * `stateFlow` see.
     */
    override val stateFlow: StateFlow<PlayerViewState> = uiState

    /**
     * Parameters for the current asset; rebuilt by `fetchVideo` for every asset, with `"position"`
     * kept current by `updatePlayheadPosition`.
     */
    internal val queryParams = mutableMapOf<String, String>()

    /**
     * Listener that forwards each player event it receives to `updatePlayheadPosition`.
     */
    private val eventRouter = EventListener { event -> updatePlayheadPosition(event) }

    /**
     * Each change of the media's asset triggers a fetch. The first collection runs with the initial media from
     * the saved state, so the video also loads once on creation.
     */
    init {
        // Load the video whenever the media changes
        uiState.asStateFlow()
            .map { it.media?.asset }
            .distinctUntilChanged()
            .onEach { fetchVideo() }
            .launchIn(viewModelScope)

        // An episode opened without the episodes that follow it gets its season's, so the next one can play at its end.
        (uiState.value.media?.asset as? Episode)?.takeIf { uiState.value.media?.hasNext() != true }?.let {
            // The condition is checked once, at creation; switching to another episode later does
            // not start this flow again.
            EpisodesFlow(getEpisodesUseCase(it.showId, it.seasonId), this).launchIn(viewModelScope)
        }
        // An episode's show title, from its show when the episode carries none.
        ShowTitleFlow(MediaAssetFlow(uiState).distinctUntilChanged(), this).launchIn(viewModelScope)
        // The ad tag: the configured template filled in for each asset.
        AdUrlTemplateFlow(MediaAssetFlow(uiState).distinctUntilChanged(), this, context).launchIn(viewModelScope)

        // Runs on every auth state emission, including the initial `Anonymous`, so the analytics
        // user type follows logins and logouts.
        viewModelScope.launch {
            authState.collect { updateUserType() }
        }

        // A second collector on asset changes that keeps device and user type in `analyticsData`
        // current for each new asset.
        uiState.asStateFlow()
            .map { it.media?.asset }
            .distinctUntilChanged()
            .onEach {
                updateDeviceInfo()
                updateUserType()
            }
            .launchIn(viewModelScope)

        // Derive isTrailer from either TrailerMedia wrapper or Trailer MediaAsset type
        uiState.update {
            // Changes no asset, so the asset collectors above see no new value and no second fetch
            // starts; `isError` is true only when no media was passed, and `isLiveContent` is
            // false unless the asset is a live `Movie`.
            it.copy(
                isError = it.media == null,
                isTrailer = it.media is TrailerMedia || it.media?.asset is Trailer,
                isLiveContent = (it.media?.asset as? Movie)?.isLive ?: false
            )
        }
    }

    /**
     * Listener given to every catalog lookup in `loadVideoById`.
     */
    private val brightcoveListener = BrightcoveVideoListener(this)

    /**
     * Does nothing when there is no media or asset; otherwise stamps `lastUpdateUtc`, rebuilds
     * `queryParams` and starts a fetch that replaces any fetch still running.
     */
    fun fetchVideo() {
        val media = state.value.media

        media?.asset?.let { asset ->
            uiState.update { state -> state.copy(lastUpdateUtc = System.currentTimeMillis()) }

            // `tag` applies only to the next log call, so the asset id below is logged under
            // `"media"`.
            Timber.tag("media")
            Timber.e(asset.id)
            // The asset's fields become the base parameters; `streamUrl` mirrors `playbackUrl` or
            // is empty when that is missing.
            val map: MutableMap<String, String> = asset.toMap().toMutableMap()
            map["streamUrl"] = map["playbackUrl"] ?: ""
            map["fullScreen"] = "true"
            // Cleared before refilling so keys of the previous asset do not stay; entries of
            // `playerInfo` win over asset keys of the same name because the right side of `+`
            // takes precedence.
            queryParams.clear()
            queryParams.putAll(map + playerInfo)

            // Cancel the previous job
            fetchVideoJob?.cancel()
            // Start a new job
            fetchVideoJob = viewModelScope.launch {
                try {
                    // A downloaded title plays from its file (the download's path), without a content token or the catalogue.
                    if (media is DownloadMedia) {
                        // One MP4 source at the download path, wrapped in a single MP4 collection.
                        val file = SourceCollection(setOf(Source(media.downloadPath, DeliveryType.MP4)), DeliveryType.MP4)
                        // Minimal properties for the local video: id, title and duration of the
                        // asset.
                        val properties = hashMapOf<String, Any>("id" to asset.id, "name" to asset.title, "duration" to asset.duration)
                        // Local videos go through the same `prepareVideo` as catalog videos, so
                        // cue points and intro markers are handled the same way.
                        errorState.update { prepareVideo(this@BrightcoveViewModel, Video(properties, setOf(file), emptyList())) }
                    } else {
                        loadVideoById(asset.id)
                    }
                } catch (e: Exception) {
                    Timber.e("Error: ${e.message}", e)
                }
            }
        }
    }

    /**
     * Copies every device field into the shared `analyticsData`, overwriting the previous values.
     */
    fun updateDeviceInfo() {
        analyticsData.model = deviceInfo.model
        analyticsData.osVersion = deviceInfo.osVersion
        analyticsData.osVersionNumber = deviceInfo.osVersionNumber
        analyticsData.type = deviceInfo.type.name
        analyticsData.brand = deviceInfo.brand
        analyticsData.id = deviceInfo.id
    }

    /**
     * Derives the analytics user type from auth and package state, e.g. logged in on a free
     * package gives `LoggedIn` even for an ISP subscription, logged in on a paid ISP package gives
     * `SubscribedISP`, other logged-in users get `SubscribedDirectConsumer` and anyone not logged
     * in is `Guest`.
     */
    fun updateUserType() {
        val isIspSubscription = subscriptionManager.isISPSubscription()
        val userType = if (authState.value.isLoggedIn) {
            when {
                packageTypeState.value.isFree() -> UserType.LoggedIn
                isIspSubscription -> UserType.SubscribedISP
                else -> UserType.SubscribedDirectConsumer
            }
        } else {
            UserType.Guest
        }
        analyticsData.userType = userType.name
    }

    /**
     * Single entry point for screen actions; each branch updates `uiState` or starts the matching
     * job.
     */
    fun onEvent(event: PlayerAction) {
        when (event) {
            is PlayerAction.ShareContent -> {
                // Episodes are shared with the currently selected subtitle index copied into them;
                // other assets are shared unchanged, and no media means no share.
                when (val asset = state.value.media?.asset) {
                    is Episode -> {
                        val episode = asset.copy(
                            currentSubtitle = state.value.selectedSubtitleTrackIndex
                        )
                        shareContent(episode, event.context, 3)
                    }
                    null -> Unit
                    else -> {
                        shareContent(asset, event.context, 4)
                    }
                }
            }

            // Retry: drops any pending connection error, hides the error dialog and fetches the
            // current asset again.
            PlayerAction.Idle -> {
                eventJob?.cancel()
                uiState.update { it.copy(showErrorDialog = false) }
                fetchVideo()
            }

            is PlayerAction.ToggleAutoPlayNext -> {
                uiState.update { it.copy(isAutoPlayNext = event.isAutoPlay) }
            }

            is PlayerAction.ToggleAdMuteButton -> {
                uiState.update { it.copy(adMute = event.adMuteValue) }
            }

            is PlayerAction.SetupQualityFormats -> {
                // Get the available video formats from trackInfo
                event.trackInfo?.let { trackInfo ->
                    val trackGroup = trackInfo.getTrackGroups(0)
                    // Only the first track group of renderer 0 is read, and every format in that
                    // group is listed.
                    val formats = trackGroup[0].let { group ->
                        (0 until group.length).map { group.getFormat(it) }
                    }
                    // Each format gets the highest label whose width and height both reach its
                    // threshold, e.g. 1920x800 fails 1080p on height and becomes "720p"; anything
                    // below 854x480 is dropped, and after sorting only the first format of each
                    // label stays.
                    uiState.update { state ->
                        state.copy(
                            qualityTracks =
                                formats.mapNotNull { format ->
                                    when {
                                        format.width >= 3840 && format.height >= 2160 -> "4K" to format
                                        format.width >= 2560 && format.height >= 1440 -> "2K" to format
                                        format.width >= 1920 && format.height >= 1080 -> "1080p" to format
                                        format.width >= 1280 && format.height >= 720 -> "720p" to format
                                        format.width >= 854 && format.height >= 480 -> "480p" to format
                                        else -> null
                                    }
                                }.sortedWith(FormatWidthComparator()).distinctBy { it.first }
                        )
                    }
                }
            }

            is PlayerAction.ToggleTrackSelectorDialog -> {
                uiState.update { it.copy(showTrackSelectorDialog = event.show) }
            }

            is PlayerAction.ToggleAdCloseButton -> {
                uiState.update { it.copy(showAdCloseButton = event.show) }
            }

            is PlayerAction.ToggleErrorDialog -> {
                uiState.update { it.copy(showErrorDialog = event.show) }
            }

            is PlayerAction.UpdateVideoErrorState -> {
                uiState.update {
                    it.copy(
                        videoErrorState = event.videoErrorState,
                        showErrorDialog = true
                    )
                }
            }

            is PlayerAction.UpdateBookmark -> {
                // Trailers are never bookmarked; the `return` leaves `onEvent` entirely.
                if (state.value.media is TrailerMedia) return
                // Rapid position reports cancel the previous write, so only the latest bookmark is
                // stored. The job reads the media at once, before a next episode replaces it.
                seekJob?.cancel()
                // The bookmark job gets the reported position and duration and this view model,
                // and is invoked directly inside the coroutine.
                seekJob = scope.launch(start = CoroutineStart.UNDISPATCHED) { UpdateBookmarkJob(event.currentPosition, event.totalDuration, this@BrightcoveViewModel)() }
            }

            is PlayerAction.ShowConnectionError -> {
                eventJob?.cancel()
                // Any earlier connection error coroutine is cancelled first, so only the newest
                // delay counts.
                eventJob = viewModelScope.launch {
                    ConnectionErrorCoroutine.run(event.delay, this@BrightcoveViewModel)
                }
            }

            is PlayerAction.UpdateSelectedTrackIndex -> {
                // The dialog closes first; then only one index is applied, in the order audio,
                // quality, subtitle, e.g. with no audio index, quality 2 and subtitle 1 only
                // quality 2 is stored.
                uiState.update { it.copy(showTrackSelectorDialog = false) }
                event.audioIndex?.let { index ->
                    Analytics.instance.track(
                        SubtitleChangeTracker(index, this)
                    )
                    // The index must lie within `audioTracksKeys`; the matching key is sent to the
                    // player and then stored as the selection.
                    val audioTrackKey = uiState.value.audioTracksKeys[index]
                    eventEmitter.emit("selectAudioTrack", mapOf("track" to audioTrackKey))
                    uiState.update { it.copy(selectedAudioTrackIndex = index) }
                } ?: event.qualityIndex?.let { trackIndex ->
                    uiState.update { it.copy(selectedVideoQualityIndex = trackIndex) }
                } ?: event.subtitleIndex?.let { index ->
                    uiState.update { it.copy(selectedSubtitleTrackIndex = index) }
                }
            }

            is PlayerAction.SetupCastCustomData -> {
                // Cast data combines the Brightcove account and policy key from config with the
                // content token from the action and the app package name.
                uiState.update {
                    val packageName = event.context.packageName
                    val builder = CastCustomData.Builder(event.context).apply {
                        accountId = config.brightcoveAccountId
                        policyKey = config.brightcovePolicyKey
                        contentToken = event.brightcoveAuthToken
                        this.packageName = packageName
                    }
                    it.copy(castCustomData = CastCustomData(builder))
                }
            }
        }
    }

    /**
     * Events without a playhead position are ignored; the value must be a `Long`, otherwise the
     * cast throws.
     */
    fun updatePlayheadPosition(event: Event) {
        val position = event.properties["playheadPositionLong"] ?: return
        queryParams["position"] = (position as Long).toString()
    }

    // load the video content
    private suspend fun loadVideoById(id: String) {
        // A content token is fetched first; the catalog lookup happens only when this succeeds.
        val result = authContentTokenUseCase.getBrightCoveAuthContentToken(id)

        // On success the state returns to `Loading`, the token is sent to the screen as an effect
        // and the catalog request carries the token.
        result.onSuccess { token ->
            errorState.update { ContentState.Loading }

            val deliverId = configProvider.appConfig.deliveryRuleId

            // Hand the content token over to the screen
            sendEffect(AuthEvent.BrightcoveAuthTokenFetched(token))

            // Load Video
            val requestConfig = HttpRequestConfig.Builder().apply {
                // An empty delivery rule id means the request is sent without `config_id`.
                if (deliverId.isNotEmpty()) {
                    // We need to target this content based on a delivery rule
                    addQueryParameter("config_id", deliverId)
                }

                // We need to add the token to the request here
                setBrightcoveAuthorizationToken(token)
            }.build()

            // Load the video using the ID
            catalog.findVideoByID(id, requestConfig, brightcoveListener)
        }

        // On failure a cancellation, as when a newer fetch replaces this one, is ignored; any
        // other error is logged and shown as unavailable content.
        result.exceptionOrNull()?.let { error ->
            if (error !is CancellationException) {
                Timber.e("Error: ${error.message}", error)
                errorState.update { ContentState.ContentUnavailable }
            }
        }
    }

    // Process the CMS video object
    internal fun prepareVideo(
        self: BrightcoveViewModel,
        video: Video
    ): ContentState.Success {
        // Set user information for analytics
        self.authState.value.takeIf { it.isLoggedIn }?.let {
            // Relies on `isLoggedIn` being true only for `AuthState.LoggedIn`; any other state
            // would make this cast throw.
            val user = (it as AuthState.LoggedIn).user
            val baseParams = mapOf(
                "user" to user.userId,
                "application" to self.appInfo.applicationId
            )
            // Dispatch the event
            self.eventEmitter.emit(
                "addAnalyticsBaseParams",
                mapOf("baseParams" to baseParams)
            )
        }

        // Copy the video object and add the cue points to it
        val properties = video.properties
        // All source collections of the video are carried over unchanged.
        val sources = video.sourceCollections.values.toSet()

        // Check if the video has a cue point for the ad
        val hasAdCuePoint = video.cuePoints.any {
            it.cuePointType == CuePoint.CuePointType.AD
        }
        // True only when every collection is HLS; with no collections at all `all` returns true.
        val hasHls = video.sourceCollections.keys.all { it == DeliveryType.HLS }

        // The video's own cue points are kept only when it has an ad cue point and HLS-only
        // sources; otherwise the config's percentages are turned into ad cue points placed before
        // the video's own, e.g. `"25,50"` on a 60000 ms video gives 15000 and 30000, and entries
        // that are not numbers are skipped.
        val effectiveCuePoints = if (hasAdCuePoint && hasHls) {
            video.cuePoints
        } else {
            // Add the fallback cue points
            val fallbackDurations = self.cuePointsFallback.split(",")
                .mapNotNull { position -> position.toDoubleOrNull()?.div(100) }
                .map { fallbackPosition ->
                    CuePoint(
                        (video.durationLong * fallbackPosition).toLong(),
                        CuePoint.CuePointType.AD,
                        HashMap<String, Any>()
                    )
                }.toCollection(ArrayList())

            // Add the video cue points
            fallbackDurations.apply { addAll(video.cuePoints) }
        }

        // Without HLS-only sources the player is told to drop its markers and is then given the ad
        // cue points alone.
        if (hasHls.not()) {
            // remove markers
            self.eventEmitter.emit(
                "REMOVE_MARKERS",
                hashMapOf()
            )
            self.eventEmitter.emit(
                "setCuePoints",
                hashMapOf<String, Any>(
                    "cue_points" to
                        effectiveCuePoints.filter { it.cuePointType == CuePoint.CuePointType.AD }
                )
            )
        }

        // Create a new video object with the modified cue points
        val finalVideo = Video(
            properties,
            sources,
            effectiveCuePoints
        )

        // Code cue points of the original video carry the named markers for intro and credits.
        val codePoints = video.cuePoints.filter {
            it.cuePointType == CuePoint.CuePointType.CODE
        }

        // Int.MIN_VALUE marks a missing marker
        val themeSongStart = codePoints.find {
            // The first cue point with this name wins; later duplicates are ignored.
            it.properties["name"] == "theme_song_begin"
        }?.positionLong ?: Int.MIN_VALUE.toLong()

        val themeSongEnd = codePoints.find {
            it.properties["name"] == "theme_song_end"
        }?.positionLong ?: Int.MIN_VALUE.toLong()

        val creditBegin = codePoints.find {
            it.properties["name"] == "credit_begin"
        }?.positionLong ?: Int.MIN_VALUE.toLong()

        // Update the skip intro and skip next episode markers
        self.uiState.update {
            it.copy(
                introStartTimeMs = if (themeSongEnd < 0) {
                    Int.MIN_VALUE.toLong()
                } else {
                    themeSongStart + self.skipIntroDelayMs
                },
                introEndTimeMs = themeSongEnd,
                creditStartTimeMs = creditBegin + self.nextEpisodeCountdownDelayMs
            )
        }

        // Return a successful result
        return ContentState.Success(finalVideo)
    }

    /**
     * Constants shared by all instances.
     */
    companion object {
        // Define a map to store the player information
        private val playerInfo: Map<String, String> = mapOf(
            "videoPlayer" to "Northwind BrightcovePlayer",
            "videoPlayerVersion" to Sdk.getVersionName()
        )
        /**
         * A fixed set of request headers, exposed to the rest of the module.
         */
        internal val defaultHeaders: Map<String, String> = mapOf(
            "Content-Type" to "text/plain;charset=UTF-8",
            "Connection" to "keep-alive",
            "Pragma" to "no-cache",
            "Cache-Control" to "no-cache",
            "Accept" to "*/*",
        )
        /**
         * A `Lazy` holder; the `Gson` instance is created on the first read of `value` and reused
         * afterwards.
         */
        internal val gson = lazy { Gson() }
    }
}
