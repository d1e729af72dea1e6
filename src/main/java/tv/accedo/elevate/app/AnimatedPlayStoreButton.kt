/*
 * Shows the app-update error dialog inside an animated-visibility scope. Its action opens the
 * store page taken from the application state.
 */
package tv.accedo.elevate.app

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.dialog.AppUpdateErrorDialog
import app.injection.ApplicationState

class AnimatedPlayStoreButton(
    private val activity: ElevateActivity,
    private val appState: State<ApplicationState>,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // OpenPlayStoreAction reads appState only when it is invoked, so the URL is the one
        // current at click time.
        AppUpdateErrorDialog(
            onAction = OpenPlayStoreAction(activity, appState),
        )
    }
}
