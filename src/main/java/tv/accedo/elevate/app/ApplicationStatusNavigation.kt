/*
 * Moves navigation to match the current application status, and runs as a suspend callback that
 * takes a coroutine scope. Nothing happens until isInitialized is true. After that, each call logs
 * an analytics event with the status name, picks a destination for that status and then asks
 * onEvent for a force-update check. The status is reread from appStatusState.value at every step,
 * and the class keeps no state of its own.
 */
package tv.accedo.elevate.app

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build.VERSION.SDK_INT
import analytics.Analytics
import app.injection.ApplicationState
import androidx.core.content.ContextCompat
import kotlin.reflect.KFunction1
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import tv.accedo.elevate.domain.model.cms.ApplicationStatus
import androidx.navigation.NavHostController

class ApplicationStatusNavigation(
    val navController: NavHostController,
    val activity: ElevateActivity, val onEvent: KFunction1<ElevateAction, Unit>,
    val isInitialized: MutableState<Boolean>,
    val appStatusState: State<ApplicationState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isInitialized.value) {
            Analytics.instance.track {
                name = "app.status.changed"
                put(
                    "appStatusType",
                    appStatusState.value.applicationStatus.name
                )
            }
            when (appStatusState.value.applicationStatus) {
                ApplicationStatus.NO_OP -> {
                    // Go back to the splash screen unless it is already on top
                    val destination =
                        navController.currentBackStack.value.lastOrNull()?.destination?.route
                    // Both checks must hold: the top entry must not be splash and the stack must
                    // have more than two entries. For example, a stack of three entries topped by
                    // main navigates, while a stack of two entries does nothing.
                    if (destination != "splash" && navController.currentBackStack.value.size > 2) {
                        navController.navigate(
                            "splash"
                        ) {
                            // Removes main and every entry above it before pushing splash, and
                            // single top stops a second copy of splash from being stacked.
                            popUpTo("main") { inclusive = true }
                            launchSingleTop = true
                        }
                    }
                }
                ApplicationStatus.VPN_CONNECTED,
                ApplicationStatus.MAINTENANCE,
                ApplicationStatus.GEOBLOCKED,
                ApplicationStatus.OFFLINE,
                ApplicationStatus.ERROR,
                ApplicationStatus.SIDELOADED -> {
                    // Fills the placeholder with the enum name, so OFFLINE gives
                    // init-error?status=OFFLINE.
                    navController.navigate(
                        "init-error?status={applicationStatus}".replace(
                            "{applicationStatus}",
                            appStatusState.value.applicationStatus.name
                        )
                    ) {
                        // Pops splash and anything above it, so going back does not land on
                        // splash.
                        popUpTo("splash") { inclusive = true }
                        launchSingleTop = true
                    }
                }
                ApplicationStatus.ACTIVE -> {
                    // Only the top entry is dropped before main is pushed, and the entries beneath
                    // it stay.
                    navController.popBackStack()
                    navController.navigate("main")
                    // Notifications need a runtime permission from Android 13 on
                    if (SDK_INT >= 33 && ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != PERMISSION_GRANTED
                    ) {
                        activity.permissionLauncher.launch(
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    }
                }
                ApplicationStatus.FIREBASE_TOKEN_ERROR -> {
                    // Navigates exactly like the error branch above.
                    navController.navigate(
                        "init-error?status={applicationStatus}".replace(
                            "{applicationStatus}",
                            appStatusState.value.applicationStatus.name
                        )
                    ) {
                        popUpTo("splash") { inclusive = true }
                        launchSingleTop = true
                    }
                }
            }
            // Runs after every branch, so the force-update check follows each handled status once
            // the app is initialized.
            onEvent(ElevateAction.CheckForceUpdate(activity.appInfo))
        }
    }
}
