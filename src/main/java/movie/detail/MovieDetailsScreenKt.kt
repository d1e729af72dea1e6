/*
 * Renders the movie details screen and turns taps on it into view-model events, navigation
 * callbacks and analytics. MovieDetailsScreen collects the view model's state and actions flows
 * with lifecycle awareness, builds one action click handler, and passes both into
 * MovieDetailsContent, which maps Movie fields onto DetailsScreenTemplate. Download controls go
 * back to the view model as DownloadAction events through processEvent, under the local alias
 * MovieDetailEvent. A pending playback flag on the view model is consumed once the movie has
 * loaded without error, so the player opens a single time.
 */
package movie.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cc.clickHandler
import ei.directorLabel
import ei.raceLabel
import ei.selectedPlayersLabel
import ei.subtitleLabel
import ei.yearLabel
import analytics.Analytics
import movie.detail.DownloadAction as MovieDetailEvent
import l1.share
import app.ext.findImageOfType
import tv.accedo.elevate.domain.model.Action
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Image
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.cms.Container
import tv.accedo.elevate.domain.model.createMedia
import tv.accedo.elevate.domain.model.createMediaTrailer
import tv.accedo.elevate.domain.model.download.DownloadState
import tv.accedo.elevate.domain.model.isp.ContentProviderMetadata
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.domain.model.subscription.PremiumContentType
import tv.accedo.elevate.domain.model.subscription.canPlay
import app.contentdetail.ui.DetailsScreenTemplate

/**
 * Each display field comes from the Movie: the banner image, label helpers for subtitle, race,
 * year, director and selected players, and movie.id as pageId. Related content is a composable
 * slot that calls a MovieDetailsContent overload with recommendation parameters, with hasSeeAll
 * passed as showRecommendations.
 */
@Composable
fun MovieDetailsContent(
  colorsMap: Map<String, Int>,
  movie: Movie,
  isLoading: Boolean,
  isError: Boolean,
  actions: List<Action>,
  containers: List<Container>,
  hasSeeAll: Boolean,
  onRetryDownload: () -> Unit,
  onCancelDownload: () -> Unit,
  isDownloadOverMobileDataDialogVisible: Boolean,
  onActionClick: (Action) -> Unit,
  onRecommendationClick: (Asset) -> Unit,
  onNavUp: () -> Unit,
  onResumeDownload: () -> Unit,
  userPackage: PackageType,
  logFirstStartWatch: (PackageType, PremiumContentType, String) -> Unit,
) = DetailsScreenTemplate(
  onNavUp = onNavUp,
  onResumeDownload = onResumeDownload,
  onRetryDownload = onRetryDownload,
  onCancelDownload = onCancelDownload,
  isDownloadOverMobileDataDialogVisible = isDownloadOverMobileDataDialogVisible,
  isError = isError,
  isLoading = isLoading,
  colorsMap = colorsMap,
  image = movie.images.findImageOfType(Image.Type.Banner),
  watchProgress = movie.watchedProgress
  ,
  title = movie.title,
  subtitle = movie.subtitleLabel(),
  description = movie.description,
  race = movie.raceLabel(),
  year = movie.yearLabel(),
  country = movie.country,
  director = movie.directorLabel(),
  selectedPlayers = movie.selectedPlayersLabel(),
  actions = actions,
  onActionClick = onActionClick,
  relatedContent = {
    MovieDetailsContent(
      movie = movie,
      showRecommendations = hasSeeAll,
      recommendationsContainers = containers,
      isLoading = isLoading,
      onRecommendationsClick = onRecommendationClick,
      userSubscriptionType = userPackage,
      onClickAction = onActionClick
    )
  },
  premiumContentType = movie.premiumContentType,
  logFirstStartWatch = logFirstStartWatch,
  userPackage = userPackage,
  pageId = movie.id
  )

@Composable
fun MovieDetailsScreen(
  viewModel: MovieDetailsViewModel,
  onNavUp: () -> Unit,
  onRecommendationItemClick: (Asset) -> Unit,
  openPlayer: (Media) -> Unit,
  goToLoginScreen: () -> Unit,
  goToSubscribeScreen: () -> Unit,
  hasSeeAll: Boolean,
  handleContentProviderClick: (type: ContentProviderMetadata) -> Unit,
  proceedToLogin: () -> Unit,
  handleRestrictedContent: () -> Unit,
  userSubscriptionType: PackageType,
) {
  val scope = rememberCoroutineScope()
  val state = viewModel.state.collectAsStateWithLifecycle()
  val ctx = LocalContext.current
  val actionsState by viewModel.actions.collectAsStateWithLifecycle()
  // Because this effect is keyed on userSubscriptionType, ResumeDownload is sent on first
  // composition and again each time the user's package changes.
  LaunchedEffect(userSubscriptionType) { viewModel.processEvent(MovieDetailEvent.ResumeDownload) }
  val onActionClick: (Action) -> Unit = scope.clickHandler { action ->
    when (action) {
      is Action.Download ->
        when (action.asset.state) {
          // Only Idle starts a download and only Downloading pauses it; every other download state
          // falls to else and does nothing.
          DownloadState.Idle -> viewModel.processEvent(
            MovieDetailEvent.AddDownload(action.asset as Movie)
          )
          DownloadState.Downloading ->
            viewModel.processEvent(
              MovieDetailEvent.PauseDownload(action.asset)
            )
          else -> Unit
        }
      is Action.Favorite -> {
        // The new value negates the favorite flag in the current screen state, not a flag on the
        // clicked asset. A null asset skips the update, but the analytics event is still sent.
        action.asset?.let { viewModel.updateFavorite(it, !state.value.movie.isFavorite) }
        Analytics.instance.track { event = "favorites.click" }
      }
      Action.Login -> goToLoginScreen()
      is Action.Play -> {
        // The user's package must allow the movie's premium content type. Otherwise the subscribe
        // screen opens and the handler returns before the player is reached.
        if (!userSubscriptionType.canPlay(createMedia(action.asset as Movie).asset.premiumContentType)) {
          goToSubscribeScreen()
          return@clickHandler
        }
        openPlayer(createMedia(action.asset as Movie))
      }
      is Action.PlayTrailer -> openPlayer(createMediaTrailer((action.asset as Movie).trailer))
      is Action.Share -> share(action.asset, ctx, 1)
      is Action.ExternalContentPlay -> handleContentProviderClick(action.type)
      Action.Subscribe -> goToSubscribeScreen()
      Action.RestrictedContentPlay -> handleRestrictedContent()
      Action.WatchForFree -> proceedToLogin()
      else -> Unit
    }
  }
  // Every field is read from the current state snapshot, so any change in the view model state
  // recomposes this call with the new values.
  MovieDetailsContent(
    colorsMap = state.value.page.colorsMap,
    movie = state.value.movie,
    isLoading = state.value.isLoading,
    isError = state.value.isError,
    actions = actionsState.actions,
    containers = state.value.page.containerList,
    hasSeeAll = hasSeeAll,
    isDownloadOverMobileDataDialogVisible = state.value.isDownloadOverMobileDataDialogVisible,
    onRetryDownload = { viewModel.processEvent(MovieDetailEvent.RetryDownload) },
    onCancelDownload = { viewModel.processEvent(MovieDetailEvent.CancelDownload) },
    onActionClick  = onActionClick,
    onRecommendationClick = {
      onRecommendationItemClick(it)
      Analytics.instance.track {
        // Each recommendation click is tracked after navigation, with the asset's id and title as
        // parameters.
        event = "recommendations.click"
        param("contentId", it.id)
        param("title", it.title)
      }
    },
    onNavUp = onNavUp,
    onResumeDownload = { viewModel.processEvent(MovieDetailEvent.ResumeDownload) },
    userPackage = userSubscriptionType,
    logFirstStartWatch = viewModel::logFirstStartWatch
    )

  // The effect is keyed on error, loading and the movie, so it runs again when loading finishes or
  // the movie is replaced.
  LaunchedEffect(state.value.isError, state.value.isLoading, state.value.movie) {
    // Opens the player once if playback is pending and the movie has loaded without error
    if (!state.value.isError && !state.value.isLoading) {
      if (viewModel.pendingPlayback) {
        // The flag is cleared before the player opens, so a later run of this effect does not open
        // the player again.
        viewModel.pendingPlayback = false
        openPlayer(createMedia(state.value.movie))
      }
    }
  }
}
