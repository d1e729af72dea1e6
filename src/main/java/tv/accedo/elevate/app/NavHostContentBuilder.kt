/*
 * Registers three top-level navigation entries on a NavGraphBuilder: the splash route, the nested
 * main graph and the init-error route. Each screen's callbacks are wired either to the activity's
 * view model or to the shared navigateAction handler. Invoking the builder reads
 * activity.viewModel, so the view model must be available by then.
 */
package tv.accedo.elevate.app

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.navigation.MainNavGraphBuilder
import app.startup.AppInitErrorDestination
import kotlin.reflect.KFunction1
import splash.SplashContentLambda

class NavHostContentBuilder(
    private val activity: ElevateActivity,
    private val intentState: State<Intent?>,
    private val connectedState: MutableState<Boolean>,
    private val navigateAction: KFunction1<ElevateAction, Unit>,
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // The splash's finish callback uses SetFlagTrueAction to set the caller's connectedState
        // to true.
        navGraphBuilder.composable(route = "splash") {
            SplashContentLambda(
                onFinished = SetFlagTrueAction(connectedState)
            )(it)
        }
        // main_destination is the start route of the nested graph named main, so navigating to
        // main opens it. Reading castDelegateLazy.value here initialises the cast delegate when
        // the graph is built, not when the main screen is first shown.
        navGraphBuilder.navigation(
            startDestination = "main_destination",
            route = "main",
            builder = MainNavGraphBuilder(
                connectivityManager = activity.viewModel.connectivityManager,
                vpnDetector = activity.viewModel.vpnDetector,

                applicationStateFlow = activity.viewModel.appState,
                castErrorFlow = activity.viewModel.castState,
                castDelegate = activity.castDelegateLazy.value,
                viewModel = activity.viewModel,
                authStateFlow = activity.viewModel.authState,
                onCreatePlayerIntent = CastErrorHandler(navigateAction),
                onSelected = MediaSelectedHandler(navigateAction),
                onChangeLanguage = ChangeLanguageFunction(activity.viewModel),
                onReloadConfiguration = ReloadConfigurationFunction(activity.viewModel),
                onPositionSelected = PlaybackPositionHandler(navigateAction),
                onOpenExpandedCastController = CastExpandedIntentLauncher(activity),

                userSubscriptionTypeFlow = activity.viewModel.packageType,
                intentState = intentState,
                safeModeActivationFlow = activity.viewModel.safeModeActivationState,
            )
        )
        // The {applicationStatus} placeholder makes status a query argument of this route. Status
        // changes from the screen go to ApplicationStatusHandler.
        navGraphBuilder.composable(route = "init-error?status={applicationStatus}") {
            AppInitErrorDestination(
                viewModelFactory = activity.viewModel.appState,
                onStatusChanged = ApplicationStatusHandler(activity, navigateAction)
            )(it)
        }
    }
}
