/*
 * Lays out the app's root screen: a navigation host that starts at the "splash" route, followed by
 * two buttons that animate in and out on their own state flags. The host's routes come from
 * NavHostContentBuilder, which receives the activity, the launch intent, the splash flag and the
 * retry callback. The store button follows isReady, and the retry button follows the error flag of
 * the activation state. Both flags are read from State values here, so a change to either one
 * recomposes this function and starts the matching animation.
 */
package tv.accedo.elevate.app

import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.injection.ApplicationState
import kotlin.reflect.KFunction1
import tv.accedo.elevate.domain.model.isp.ISPActivationState

@Composable
internal fun AppContent(
    navController: NavHostController,
    activity: ElevateActivity,
    launchIntent: State<Intent?>,
    splashVisible: MutableState<Boolean>,
    onRetry: KFunction1<ElevateAction, Unit>,
    isReady: State<Boolean>,
    uiState: State<ApplicationState>,
    activationState: State<ISPActivationState>
) {
    // splashVisible is passed as connectedState and onRetry as navigateAction, so the routes and
    // the retry button share one retry callback.
    NavHost(
        navController = navController,
        startDestination = "splash",
        builder = NavHostContentBuilder(
            activity = activity,
            intentState = launchIntent,
            connectedState = splashVisible,
            navigateAction = onRetry
        )
    )

    AnimatedVisibility(
        visible = isReady.value,
        enter = fadeIn() + expandVertically(expandFrom = Alignment.Bottom) + scaleIn(initialScale = 0.3f),
        exit = fadeOut() + shrinkVertically() + scaleOut()
    ) {
        // Builds the button object and calls its invoke inside the animated scope, so the button
        // is composed only while it is visible or animating out.
        with(AnimatedPlayStoreButton(activity, uiState)) { invoke() }
    }

    AnimatedVisibility(
        visible = activationState.value.isActivationError,
        enter = fadeIn() + expandVertically(expandFrom = Alignment.Bottom) + scaleIn(initialScale = 0.3f),
        exit = fadeOut() + shrinkVertically() + scaleOut()
    ) {
        with(ActionButtonContent(onRetry)) { invoke() }
    }
}
