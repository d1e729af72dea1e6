package app.contentdetail.program

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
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
import tv.accedo.elevate.domain.model.Image
import tv.accedo.elevate.domain.model.Program
import tv.accedo.elevate.domain.model.createMedia
import tv.accedo.elevate.domain.model.cms.Container
import tv.accedo.elevate.domain.model.isp.ContentProviderMetadata
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.domain.model.subscription.PremiumContentType
import app.ext.findImageOfType
import app.ui.buttons.AsyncImage
import app.ui.ext.debounceClicks
import app.ui.layout.tabletHorizontalPadding
import app.ui.layout.tabletPadding
import app.ui.text.subtitle1
import app.ui.text.subtitle2
import app.ui.text.subtitle3
import app.ui.text.subtitle4
import app.share.shareAsset
import app.elevate.theme.ElevateDimens
import app.contentdetail.ui.DetailsScreenTemplate
import app.assets.grid.AssetListContent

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
    // All loading, error, image and action layout is delegated to the shared details template;
    // this only maps program and channel fields into it.
    DetailsScreenTemplate(
        navigateBack = onNavUp,
        retryAction = onRetry,
        isError = isError,
        isLoading = isLoading,
        colorsMap = colorsMap,
        image = program.images.findImageOfType(Image.Type.BackdropClean),
        progress = program.liveProgress,
        imageContent = {
            val image = channel.images.findImageOfType(Image.Type.BackdropClean)
            AsyncImage(
                image = image,
                contentDescription = null,
                modifier = Modifier
                    .width(120.dp)
                    .align(Alignment.BottomEnd)
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            )
        },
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
        synopsis = channel.description,
        subtitle1 = program.subtitle1(),
        subtitle2 = program.subtitle2(),
        subtitle3 = program.country,
        subtitle4 = program.subtitle3(),
        subtitle5 = program.subtitle4(),
        containersComposable = {
            val modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (LocalConfiguration.current.screenWidthDp > 904) {
                        // Wider than 904dp is treated as a tablet and gets extra horizontal
                        // padding; narrower screens keep the plain modifier.
                        Modifier.tabletPadding(tabletHorizontalPadding())
                    } else {
                        Modifier
                    }
                )
            if (showContainers) Column(modifier = modifier) {
                // One horizontal list per container; when showContainers is false the slot renders
                // nothing.
                containers.forEach {
                    AssetListContent(
                        loadMoreEnabled = isLoading,
                        assets = it.items,
                        placeholder = {},
                        size = 3,
                        contentPadding = ElevateDimens.getContentPadding(it.template.itemType),
                        onAssetClick = onAssetClick,
                        packageType = packageType
                    )
                }
            }
        },
        premiumContentType = program.premiumContentType,
        onLogFirstStartWatch = onLogFirstStartWatch,
        packageType = packageType,
        itemId = program.id,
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
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // Sends a timer tick on first composition and again whenever the subscription type changes, so
    // actions are recomputed for the new package.
    LaunchedEffect(userSubscriptionType) {
        viewModel.processEvent(ProgramDetailEvent.OnTimerTick)
    }

    // Both flows are collected only while the lifecycle is at least started.
    val state by viewModel.observeState().collectAsStateWithLifecycle()
    val actions by viewModel.actions.collectAsStateWithLifecycle()

    ProgramDetailsContent(
        colorsMap = state.actions.colorsMap,
        channel = state.channel,
        program = state.program,
        isLoading = state.isLoading,
        isError = state.isError,
        showContainers = showContainers,
        containers = state.actions.containerList,
        actions = actions.actions,
        onActionClick = debounceClicks(coroutineScope) {
            // Click handling is debounced on the composition's scope, so rapid repeated taps
            // collapse into one action.
            when (it) {
                is Action.Favorite -> {
                    // A favorite action with no asset is ignored; otherwise the stored flag is
                    // inverted.
                    it.asset?.let { asset ->
                        viewModel.updateFavorite(asset, !asset.isFavorite)
                    }
                }
                is Action.Share -> shareAsset(it.asset, context, 1)
                is Action.Play -> {
                    // The cast assumes a Play action on this screen always carries a Program; any
                    // other asset type throws ClassCastException.
                    openPlayer((it.asset as Program).createMedia())
                }
                is Action.Login -> {
                    goToLoginScreen()
                }
                is Action.Subscribe -> {
                    goToSubscribeScreen()
                }
                is Action.ExternalContentPlay -> {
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
        onLogFirstStartWatch = viewModel::logFirstStartWatchEvent,
    )
}
