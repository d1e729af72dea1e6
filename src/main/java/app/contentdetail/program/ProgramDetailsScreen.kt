/*
 * Shows the detail page for one program on a channel. ProgramDetailsScreen collects the
 * ViewModel's state and actions in a lifecycle-aware way, sends each clicked Action to a
 * navigation callback or a ViewModel call, and hands everything to ProgramDetailsContent.
 * ProgramDetailsContent holds no state and only fills DetailsScreenTemplate with the program's
 * image, time range, metadata and action list. OnTimerTick is sent when the screen first composes,
 * whenever the subscription type changes, and on retry. Rows of related content appear only when
 * showContainers is set.
 */
package app.contentdetail.program

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.text.SimpleDateFormat
import java.util.Locale
import tv.accedo.elevate.domain.model.Action
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Channel
import tv.accedo.elevate.domain.model.createMedia
import tv.accedo.elevate.domain.model.Image
import tv.accedo.elevate.domain.model.Program
import tv.accedo.elevate.domain.model.cms.Container
import tv.accedo.elevate.domain.model.isp.ContentProviderMetadata
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.domain.model.subscription.PremiumContentType
import app.ext.findImageOfType
import app.ui.ext.debounceClicks
import app.ui.layout.tabletHorizontalPadding
import app.ui.layout.tabletPadding
import ei.raceLabel as subtitle1
import ei.yearLabel as subtitle2
import ei.directorLabel as subtitle3
import ei.selectedPlayersLabel as subtitle4
import l1.share as shareAsset
import app.elevate.theme.ElevateDimens
import app.contentdetail.ui.DetailsScreenTemplate
import app.assets.grid.AssetRows

@Composable
fun ProgramDetailsContent(
    colorsMap: Map<String, Int>,
    channel: Channel,
    program: Program,
    isLoading: Boolean,
    isError: Boolean,
    showContainers: Boolean,
    containers: List<Container>,
    actions: List<Action>,
    onActionClick: (action: Action) -> Unit,
    onAssetClick: (asset: Asset) -> Unit,
    onNavUp: () -> Unit,
    onRetry: () -> Unit,
    packageType: PackageType,
    onLogFirstStartWatch: (PackageType, PremiumContentType, String) -> Unit,
) {
    // The download callbacks do nothing and the mobile-data dialog stays hidden, so this screen
    // never shows download flows. The subtitle formats startTime and endTime as 24-hour H:mm with
    // no leading zero on the hour, in the default time zone. For example, a slot from 9:05 to
    // 10:30 reads "9:05 - 10:30". A new SimpleDateFormat is built for each of the two times, and
    // the description comes from the channel, not the program.
    DetailsScreenTemplate(
        onNavUp = onNavUp,
        onResumeDownload = {},
        onRetryDownload = {},
        onCancelDownload = {},
        isDownloadOverMobileDataDialogVisible = false,
        isError = isError,
        isLoading = isLoading,
        colorsMap = colorsMap,
        image = program.images.findImageOfType(Image.Type.BackdropClean),
        watchProgress = program.liveProgress,
        title = program.title,
        subtitle = "${SimpleDateFormat(
            "H:mm",
            Locale.ROOT
        ).format(program.startTime)} - ${SimpleDateFormat(
            "H:mm",
            Locale.ROOT
        ).format(program.endTime)}",
        actions = actions,
        onActionClick = onActionClick,
        description = channel.description,
        race = program.subtitle1(),
        year = program.subtitle2(),
        country = program.country,
        director = program.subtitle3(),
        selectedPlayers = program.subtitle4(),
        relatedContent = {
            val modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (LocalConfiguration.current.screenWidthDp > 904) {
                        // Only widths above 904 dp get tablet padding: 905 dp gets it, while
                        // exactly 904 dp keeps the plain full-width modifier.
                        Modifier.tabletPadding(tabletHorizontalPadding())
                    } else {
                        // An empty Modifier leaves the chain unchanged when passed to then.
                        Modifier
                    }
                )
            if (showContainers) Column(modifier = modifier) {
                // Each container becomes one row block, in list order. An empty container list
                // leaves an empty Column.
                containers.forEach {
                    // Placeholders are shown for empty rows only while loading, so after loading
                    // an empty container shows nothing. The grid always has three columns, and the
                    // aspect ratio follows the container template's item type.
                    AssetRows(
                        showPlaceholderWhenEmpty = isLoading,
                        items = it.items,
                        headerContent = {},
                        columns = 3,
                        aspectRatio = ElevateDimens.getAspectRatio(it.template.itemType),
                        onClick = onAssetClick,
                        userSubscriptionType = packageType
                    )
                }
            }
        },
        premiumContentType = program.premiumContentType,
        logFirstStartWatch = onLogFirstStartWatch,
        userPackage = packageType,
        pageId = program.id,
    )
}

@Composable
fun ProgramDetailsScreen(
    viewModel: ProgramDetailsViewModel,
    onNavUp: () -> Unit,
    onRecommendationItemClick: (asset: Asset) -> Unit,
    openPlayer: (media: tv.accedo.elevate.domain.model.Media) -> Unit,
    goToLoginScreen: () -> Unit,
    goToSubscribeScreen: () -> Unit,
    handleContentProviderClick: (contentProviderItem: ContentProviderMetadata) -> Unit,
    showContainers: Boolean,
    userSubscriptionType: PackageType,
    proceedToLogin: (() -> Unit),
    handleRestrictedContent: (() -> Unit),
) {
    // Kept across recompositions so debounceClicks can run its throttling in one scope that is
    // cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Captured during composition because the Share action needs a Context when the click arrives.
    val context = LocalContext.current

    // Keyed on userSubscriptionType, so it runs on first composition and again each time the
    // subscription type changes. It sends the same event as the retry callback.
    LaunchedEffect(userSubscriptionType) {
        viewModel.processEvent(ProgramDetailEvent.OnTimerTick)
    }

    // Collection pauses while the lifecycle is below STARTED and resumes with the latest value.
    val state by viewModel.observeState().collectAsStateWithLifecycle()
    val actions by viewModel.actions.collectAsStateWithLifecycle()

    ProgramDetailsContent(
        colorsMap = state.page.colorsMap,
        channel = state.channel,
        program = state.program,
        isLoading = state.isLoading,
        isError = state.isError,
        showContainers = showContainers,
        containers = state.page.containerList,
        actions = actions.actions,
        onActionClick = debounceClicks<Action>(coroutineScope) {
            // Action subtypes not listed fall to the else branch and are ignored.
            when (it) {
                is Action.Favorite -> {
                    // A Favorite with no asset does nothing. Otherwise the asset's current
                    // favorite flag is inverted.
                    it.asset?.let { asset ->
                        viewModel.updateFavorite(asset, !asset.isFavorite)
                    }
                }
                is Action.Share -> shareAsset(it.asset, context, 1)
                is Action.Play -> {
                    // Play actions here must carry a Program, because the asset is cast to Program
                    // before the media is built.
                    openPlayer(createMedia(it.asset as Program))
                }
                is Action.Login -> {
                    goToLoginScreen()
                }
                is Action.Subscribe -> {
                    goToSubscribeScreen()
                }
                is Action.ExternalContentPlay -> {
                    // The action's type is passed on as the content provider metadata to open.
                    handleContentProviderClick(it.type)
                }
                is Action.RestrictedContentPlay -> handleRestrictedContent()
                is Action.WatchForFree -> proceedToLogin()
                else -> Unit
            }
        },
        onAssetClick = onRecommendationItemClick,
        onNavUp = onNavUp,
        onRetry = { viewModel.processEvent(ProgramDetailEvent.OnTimerTick) },
        packageType = userSubscriptionType,
        onLogFirstStartWatch = viewModel::logFirstStartWatch,
    )
}
