/*
 * Navigation destination content that ignores the back stack entry and shows SplashScreen, calling
 * onFinished when the screen completes.
 */
package splash

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tv.accedo.elevate.app.ui.splash.SplashScreen

class SplashContentLambda(
    private val onFinished: () -> Unit
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        SplashScreen(onComplete = onFinished)
    }
}
