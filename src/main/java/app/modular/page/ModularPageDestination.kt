/** The "page/{pageId}" destination of the page graph: a CMS page's rails (ModularPageContent) with the graph's handlers. */
package app.modular.page

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation2.ContentNavigation
import app.navigation2.PageDetailsNavigation
import app.navigation2.PagePlaybackAction
import app.navigation2.PageSignInNavigation
import app.navigation2.PlayMediaAction
import app.navigation2.SubscriptionPlanNavigation
import kotlinx.coroutines.flow.StateFlow
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.domain.model.subscription.PackageType

/**
 * Captures at construction everything one page destination needs: the shared auth and subscription
 * flows, the page, the autoplay flag and the navigation and playback handlers, so that invoke can
 * serve as the destination's content. The flows are StateFlows, so the content always has a
 * current value before any emission.
 */
class ModularPageDestination(
    private val authStateFlow: StateFlow<AuthState>,
    private val userSubscriptionTypeFlow: StateFlow<PackageType>,
    private val contentNavigation: ContentNavigation,
    private val playMediaAction: PlayMediaAction,
    private val onRetryAppInit: () -> Unit,
    private val pageSignInNavigation: PageSignInNavigation,
    private val autoPlayEnabled: Boolean,
    private val pageDetailsNavigation: PageDetailsNavigation,
    private val subscriptionNavigation: SubscriptionPlanNavigation,
    private val pagePlaybackAction: PagePlaybackAction,
    private val page: Page,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // Arguments are positional, so their order must match ModularPageContent's parameters. The
        // sign-in handler comes after the playback action here, although the constructor lists it
        // earlier.
        ModularPageContent(
            page,
            authStateFlow,
            userSubscriptionTypeFlow,
            autoPlayEnabled,
            contentNavigation,
            playMediaAction,
            onRetryAppInit,
            pageDetailsNavigation,
            pagePlaybackAction,
            pageSignInNavigation,
            subscriptionNavigation,
        )
    }
}
