package app.modular.page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.home.compose.pageContent
import app.ui.tracking.trackScreen
import kotlinx.coroutines.flow.StateFlow
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.domain.model.cms.Container
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.domain.model.subscription.PackageType

@Composable
fun ModularPageContent(
    page: Page,
    authState: StateFlow<AuthState>,
    packageType: StateFlow<PackageType>,
    isEmbedded: Boolean,
    onAssetSelected: (Asset) -> Unit,
    onAssetFocused: (Asset) -> Unit,
    onRetry: () -> Unit,
    onContainerSelected: (Container) -> Unit,
    onSearchClick: () -> Unit,
    onOpenLoginClick: () -> Unit,
    onSubscribeClick: () -> Unit,
) {
    // Reset to each new page; entitled variants reach it through the sync effect below.
    val pageState: MutableState<Page> = remember(page) { mutableStateOf(page) }
    val authStateValue = authState.collectAsState()
    val packageTypeValue = packageType.collectAsState()
    pageContent(
        page = pageState.value,
        onItemClick = onAssetSelected,
        onItemPlay = onAssetFocused,
        onRetry = onRetry,
        onSeeAll = onContainerSelected,
        visible = isEmbedded,
        onSearchClick = onSearchClick,
        onOpenLoginClick = onOpenLoginClick,
        authState = authStateValue.value,
        onSubscribeClick = onSubscribeClick,
        userSubscriptionType = packageTypeValue.value,
    )
    // Tracks the incoming page title, not the entitled variant shown after a login.
    trackScreen(screenTitle = page.title, screenClass = "page")
    // Keyed on auth state and page, so a login or a new page reruns the sync; pageState is
    // remembered per page and is reset by a new page argument.
    LaunchedEffect(authStateValue.value, page) {
        EntitledPageSync(
            page = page,
            authState = authStateValue,
            pageState = pageState,
        ).sync()
    }
}
