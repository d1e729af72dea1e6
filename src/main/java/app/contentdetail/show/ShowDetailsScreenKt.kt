/*
 * Builds the show detail screen from the view model's state and action flows, turning clicks into
 * view model events, navigation callbacks and analytics tracking. ShowDetailsScreen collects both
 * flows, defines the handlers, and hands everything to ShowDetailsContent, which maps the show's
 * fields onto DetailsScreenTemplate. Episode playback is gated on the show's premium type and the
 * user's package. Two LaunchedEffect blocks run side effects: a reload whenever the package
 * changes, and deep-link autoplay whenever the load status, the show or the latest watched episode
 * changes.
 */
package app.contentdetail.show

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import analytics.Analytics
import app.contentdetail.text.directorText
import app.contentdetail.text.genresText
import app.contentdetail.text.ratingText
import app.contentdetail.ui.DetailsScreenTemplate
import cc.clickHandler as invokeSensibly
import app.ext.findImageOfType
import l1.share
import app.ui.buttons.LoadingDialog
import tv.accedo.elevate.domain.model.Action
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.ContentDetailsTabType
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Image
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.Season
import tv.accedo.elevate.domain.model.Show
import tv.accedo.elevate.domain.model.cms.Container
import tv.accedo.elevate.domain.model.download.DownloadState
import tv.accedo.elevate.domain.model.isp.ContentProviderMetadata
import tv.accedo.elevate.domain.model.isp.ContentProviderType
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.domain.model.subscription.PremiumContentType
import tv.accedo.elevate.domain.model.subscription.canPlay
import tv.accedo.elevate.domain.model.createMedia
import tv.accedo.elevate.domain.model.createMediaTrailer

@Composable
fun ShowDetailsScreen(
    viewModel: ShowDetailsViewModel,
    onNavUp: () -> Unit,
    onRecommendationItemClick: (Asset) -> Unit,
    openPlayer: (Media) -> Unit,
    goToLoginScreen: () -> Unit,
    goToSubscribeScreen: () -> Unit,
    isLoggedIn: Boolean,
    handleContentProviderClick: (metadata: ContentProviderMetadata) -> Unit,
    proceedToLogin: () -> Unit,
    handleRestrictedContent: () -> Unit,
    userSubscriptionType: PackageType
) {

    // Only used to wrap the action handler through invokeSensibly, so button clicks go through
    // that wrapper.
    val uiScope = rememberCoroutineScope()

    // Needed by share when the Share action fires.
    val context = LocalContext.current

    // Each emission recomposes the screen, so the handlers below read the current show, season and
    // external URL.
    val state by viewModel.observeState().collectAsState()
    val actionsState by viewModel.actions.collectAsState()

    val processEvents = viewModel::processEvent

    // Tracking runs for every episode click before any check, and the branch order matters. Free
    // content plays for anyone. A user on a free package is then sent to subscribe, even for OSN
    // or TOD shows. For example, a free user tapping an OSN episode reaches the subscribe screen,
    // never the provider. Only paying users reach the provider or canPlay checks.
    val onClickEpisodePlayAccessCheck: (Episode) -> Unit = {
        Analytics.get().track(PremiumTitleClickTracker(it))
        // Opens the player for the clicked episode of the current show
        val playerInteraction = { openPlayer(createMedia(state.show, it)) }
        when {
            state.show.premiumContentType.isFree() -> {
                playerInteraction()
            }
            (userSubscriptionType.isFree()) -> {
                goToSubscribeScreen()
            }
            // OSN and TOD shows open through the external provider handler with the state's
            // external URL instead of the in-app player.
            state.show.premiumContentType.isOsn() -> {
                handleContentProviderClick(
                    ContentProviderMetadata(
                        ContentProviderType.OSN,
                        state.externalUrl
                    )
                )
            }
            state.show.premiumContentType.isTod() -> {
                handleContentProviderClick(
                    ContentProviderMetadata(
                        ContentProviderType.TOD,
                        state.externalUrl
                    )
                )
            }
            else -> {
                // Any other premium type plays only if the user's package can play it, otherwise
                // the restricted-content handler runs.
                when (userSubscriptionType.canPlay(state.show.premiumContentType)) {
                    true -> playerInteraction()
                    false -> handleRestrictedContent()
                }
            }
        }
    }

    // Runs on first composition and again each time the package changes, sending RetryAction so
    // the page reloads under the new package.
    LaunchedEffect(userSubscriptionType) {
        viewModel.processEvent(SeasonSelectorAction.RetryAction)
    }

    // Play casts its asset to Episode and PlayTrailer uses the show's trailer. Download reacts
    // only to the Idle and Downloading states.
    val onClickAction: (Action) -> Unit = {
        when (it) {
            is Action.Play -> openPlayer(createMedia(state.show, it.asset as Episode))
            is Action.PlayTrailer -> openPlayer(createMediaTrailer(state.show.trailer))
            is Action.Download -> when {
                it.asset.state == DownloadState.Idle -> {
                    processEvents(
                        SeasonSelectorAction.AddDownloadAction(state.show, it.asset as Episode)
                    )
                }
                // Any state other than Idle or Downloading matches neither branch and sends no
                // event.
                it.asset.state == DownloadState.Downloading -> {
                    processEvents(
                        SeasonSelectorAction.PauseDownloadAction(it.asset)
                    )
                }
            }
            is Action.Favorite -> {
                // A null asset skips the toggle, but the favorites click is still tracked below.
                it.asset?.let { asset ->
                    viewModel.updateFavorite(asset, !asset.isFavorite)
                }
                Analytics.get().track(FavoritesClickTracker)
            }
            is Action.Login -> goToLoginScreen()
            is Action.Share -> share(it.asset, context, 1)
            is Action.ExternalContentPlay -> handleContentProviderClick(
                it.type
            )
            is Action.Subscribe -> goToSubscribeScreen()
            is Action.RestrictedContentPlay -> handleRestrictedContent()
            is Action.WatchForFree -> proceedToLogin()
        }
    }

    // The buttons receive this wrapped handler, not onClickAction directly.
    val callAction = uiScope.invokeSensibly(onClickAction)

    val onSeasonSelected: (Season) -> Unit = {
        processEvents(SeasonSelectorAction.SelectSeasonAction(it))
    }

    val onRecommendationsClick: (Asset) -> Unit = {
        Analytics.get().track(RecommendationClickTracker(it))
        onRecommendationItemClick(it)
    }
    // Passed on as the mobile-data dialog's resume callback, confirming a download over mobile
    // data.
    val updateDownloadOnMobileData: () -> Unit = {
        processEvents(
            SeasonSelectorAction.ConfirmMobileDataAction
        )
    }
    val onShowPageRefresh: () -> Unit = {
        processEvents(SeasonSelectorAction.RetryAction)
    }

    // The callback names change on the way down: updateDownloadOnMobileData becomes
    // onResumeDownload, onShowPageRefresh becomes onRetryDownload, and onContentLoaded becomes
    // onCancelDownload.
    ShowDetailsContent(
        themeMap = state.page.colorsMap,
        show = state.show,
        isError = state.isError,
        tabs = state.tabs,
        showTrailerWithingMoreTab = state.showTrailerWithingMoreTab,
        isDownloadDialogVisible = state.isDownloadOverMobileDataDialogVisible,
        isLoading = state.isLoading,
        isLoggedIn = isLoggedIn,
        selectedSeason = state.selectedSeason,
        recommendationsContainers = state.page.containerList,
        buttonActions = actionsState.actions,
        onSeasonSelected = onSeasonSelected,
        onRecommendationsClick = onRecommendationsClick,
        updateDownloadOnMobileData = updateDownloadOnMobileData,
        // The question's Wait for Wi-Fi closes it and downloads nothing.
        onContentLoaded = { processEvents(SeasonSelectorAction.CancelMobileDataAction) },
        onClickEpisodePlay = onClickEpisodePlayAccessCheck,
        onClickAction = callAction,
        onBackPressed = onNavUp,
        onShowPageRefresh = onShowPageRefresh,
        userSubscriptionType = userSubscriptionType,
        logWatchingEvent = viewModel::logFirstStartWatch,
    )

    /*Effecting auto play*/
    LaunchedEffect(
        state.isError,
        state.isLoading,
        state.show,
        state.latestWatchedEpisode
    ) {
        // Restarted whenever a key changes. AutoPlayEffect ignores loading or error states, so
        // playback can begin only once a run sees a loaded show with a non-empty id.
        AutoPlayEffect(
            viewModel,
            openPlayer,
            state
        )
    }

    // Drawn on top of the content for as long as the state reports loading.
    if (state.isLoading) {
        LoadingDialog()
    }


}

/**
 * Maps the show onto the shared details template. Watch progress is fixed at 0 and year is empty,
 * and casts are joined with ", ".
 */
@Composable
fun ShowDetailsContent(
    themeMap: Map<String, Int>,
    show: Show,
    selectedSeason: Season,
    isError: Boolean,
    showTrailerWithingMoreTab: Boolean,
    isLoading: Boolean,
    isDownloadDialogVisible: Boolean,
    buttonActions: List<Action>,
    isLoggedIn: Boolean,
    recommendationsContainers: List<Container>,
    onClickEpisodePlay: (Episode) -> Unit,
    updateDownloadOnMobileData: () -> Unit,
    onContentLoaded: () -> Unit = {},
    onClickAction: (Action) -> Unit,
    onSeasonSelected: (Season) -> Unit,
    onRecommendationsClick: (Asset) -> Unit,
    onBackPressed: () -> Unit,
    onShowPageRefresh: () -> Unit,
    userSubscriptionType: PackageType,
    tabs: List<ContentDetailsTabType>,
    logWatchingEvent: (PackageType, PremiumContentType, String) -> Unit
) {
    // relatedContent calls a different ShowDetailsContent overload, one taking showDescription, so
    // this is not a recursive call; that overload gets the tabs, seasons and recommendations.
    DetailsScreenTemplate(
        onNavUp = onBackPressed,
        onResumeDownload = updateDownloadOnMobileData,
        onRetryDownload = onShowPageRefresh,
        onCancelDownload = onContentLoaded,
        isDownloadOverMobileDataDialogVisible = isDownloadDialogVisible,
        isError = isError,
        isLoading = isLoading,
        colorsMap = themeMap,
        image = show.images.findImageOfType(Image.Type.BackdropClean),
        watchProgress = 0f,
        title = show.title,
        subtitle = show.ratingText(),
        description = show.description,
        race = show.genresText(),
        year = "",
        country = show.country,
        director = show.directorText(),
        selectedPlayers = show.casts.joinToString(", "),
        actions = buttonActions,
        onActionClick = onClickAction,
        relatedContent = {
            ShowDetailsContent(
                show = show,
                isLoggedIn = isLoggedIn,
                tabs = tabs,
                showDescription = showTrailerWithingMoreTab,
                recommendationsContainers = recommendationsContainers,
                selectedSeason = selectedSeason,
                isLoading = isLoading,
                onSeasonSelected = onSeasonSelected,
                onRecommendationsClick = onRecommendationsClick,
                onClickEpisodePlay = onClickEpisodePlay,
                userSubscriptionType = userSubscriptionType,
                onClickAction = onClickAction,
            )
        },
        premiumContentType = show.premiumContentType,
        userPackage = userSubscriptionType,
        logFirstStartWatch = logWatchingEvent,
        pageId = show.id,
    )

}
