/*
 * Sets the status and navigation bar colors through the Accompanist SystemUiController after each
 * successful composition. Icons on each bar turn dark only when the bar color's luminance is above
 * the threshold and that bar's dark-icon flag is true. When applyFlags is set, applyWindowFlags
 * lays the content out edge-to-edge and sets the navigation bar a second time, using only the
 * luminance test. It also sets FLAG_LAYOUT_NO_LIMITS on the window while it stays in composition.
 */
package app.elevate.theme

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun SystemBarsColor(
    controller: SystemUiController = rememberSystemUiController(),
    navigationBarColor: Color = ElevateLocals.palette.current.background,
    statusBarColor: Color = ElevateLocals.palette.current.alternativeBackground,
    statusBarDarkIcons: Boolean =true,
    navigationBarDarkIcons: Boolean =true,
    darkIconThreshold: Float =0.5f,
    applyFlags: Boolean = false, // Lays the window out edge-to-edge when enabled
) {
    // Keyed on every input except applyFlags, so the lambda is rebuilt only when one of them
    // changes. For example, with the 0.5 threshold, a white status bar (luminance 1.0) gets dark
    // icons, while a black or transparent one (luminance 0) gets light icons even when
    // statusBarDarkIcons is true.
    val updateBars =
        remember(
            controller,
            navigationBarColor,
            statusBarColor,
            statusBarDarkIcons,
            navigationBarDarkIcons,
            darkIconThreshold
        ) {
            {
                controller.setStatusBarColor(
                    color = statusBarColor,
                    darkIcons = statusBarColor.luminance() > darkIconThreshold &&
                        statusBarDarkIcons
                )
                controller.setNavigationBarColor(
                    color = navigationBarColor,
                    darkIcons = navigationBarColor.luminance() > darkIconThreshold &&
                        navigationBarDarkIcons,
                    navigationBarContrastEnforced = false
                )
            }
        }

    // SideEffect runs the update only after a composition is committed, so compositions that are
    // discarded never touch the bars.
    SideEffect(updateBars)

    if (applyFlags) {
        applyWindowFlags(controller, navigationBarColor, darkIconThreshold)
    }
}

@Composable
fun applyWindowFlags(
    controller: SystemUiController,
    color: Color,
    darkIconThreshold: Float
) {
    val view = LocalView.current
    // The view's context must itself be an Activity; any other context makes this cast throw.
    val window = (view.context as Activity).window
    // Skips the bar and decor changes in edit mode. The flag effect below still runs there.
    if (!view.isInEditMode) {
        SideEffect {
            // Content is drawn edge-to-edge
            WindowCompat.setDecorFitsSystemWindows(window, false)

            controller.setNavigationBarColor(
                color = color,
                darkIcons = color.luminance() > darkIconThreshold,
                navigationBarContrastEnforced = false
            )
        }
    }

    // Let the window extend beyond the screen bounds
    DisposableEffect(Unit) {
        // Keyed on Unit, so the flag is set once on entering composition and is not set again on
        // recomposition.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // Removes the flag when this composable leaves composition, so the window goes back to its
        // normal limits.
        onDispose {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }
}
