package tv.accedo.elevate.app

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
// pending: import app.navigation.MainNavGraphBuilder
import app.startup.AppInitErrorDestination
import kotlin.reflect.KFunction1
import splash.SplashContentLambda

/**
 * Registers the three top-level graphs: splash, the main nested graph and the init-error screen.
 */
class NavHostContentBuilder(
    private val activity: ElevateActivity,
    private val intentState: State<Intent?>,
    private val connectedState: MutableState<Boolean>,
    private val navigateAction: KFunction1<ElevateAction, Unit>,
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // The splash screen only flips connectedState to true; routing away from it is handled by
        // whoever observes that state.
        navGraphBuilder.composable(route = "splash") {
            SplashContentLambda(
                onFinished = SetFlagTrueAction(connectedState)
            )(it)
        }
        // Nested graph "main" starts at "main_destination", so navigating to "main" lands there.
        // pending: navGraphBuilder.navigation(
        // pending:     startDestination = "main_destination",
        // pending:     route = "main",
        // pending:     builder = MainNavGraphBuilder(
        // pending:         connectivityManager = activity.viewModel.connectivityManager,
        // pending:         vpnDetector = activity.viewModel.vpnDetector,

        // pending:         applicationStateFlow = activity.viewModel.appStateReadOnly,
        // pending:         castErrorFlow = activity.viewModel.castErrorFlow,
        // pending:         castDelegate = activity.castDelegateLazy.value,
        // pending:         viewModel = activity.viewModel,
        // pending:         authStateFlow = activity.viewModel.authStateFlow,
        // pending:         onCreatePlayerIntent = CastErrorHandler(navigateAction),
        // pending:         onSelected = MediaSelectedHandler(navigateAction),
        // pending:         onChangeLanguage = ChangeLanguageFunction(activity.viewModel),
        // pending:         onReloadConfiguration = ReloadConfigurationFunction(activity.viewModel),
        // pending:         onPositionSelected = PlaybackPositionHandler(navigateAction),
        // pending:         onOpenExpandedCastController = CastExpandedIntentLauncher(activity),

        // pending:         userSubscriptionTypeFlow = activity.viewModel.superCellStateFlow,
        // pending:         intentState = intentState,
        // pending:         safeModeActivationFlow = activity.viewModel.safeModeActivationStateReadOnly,
        // pending:     )
        // pending: )
        // The status is an optional query argument, so the route also matches "init-error" with no
        // status.
        navGraphBuilder.composable(route = "init-error?status={applicationStatus}") {
            AppInitErrorDestination(
                viewModelFactory = activity.viewModel.appState,
                onStatusChanged = ApplicationStatusHandler(activity, navigateAction)
            )(it)
        }
    }
}
