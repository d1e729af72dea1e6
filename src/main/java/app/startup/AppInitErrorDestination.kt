package app.startup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import app.injection.ApplicationState
import kotlinx.coroutines.flow.StateFlow
import tv.accedo.elevate.domain.model.cms.ApplicationStatus

/**
 * Composable factory for rendering the App Initialization Error screen.
 *
 * This class extracts the application status argument from the [NavBackStackEntry]
 * and delegates the UI rendering to [AppInitErrorScreen].
 */
class AppInitErrorDestination(
    val viewModelFactory: StateFlow<ApplicationState>,
    val onStatusChanged: (ApplicationStatus) -> Unit,
) : @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        navBackStackEntry: NavBackStackEntry,
    ) {

        // Collected here so the screen recomposes when the sideload-dismissible flag in the
        // application state changes.
        val state = viewModelFactory.collectAsState()
        // A missing arguments bundle or missing key falls back to the ERROR name.
        val statusString = navBackStackEntry.arguments?.getString("applicationStatus")
            ?: ApplicationStatus.ERROR.name

        // valueOf needs an exact constant name; any other string throws IllegalArgumentException.
        val status = ApplicationStatus.valueOf(statusString)

        AppInitErrorScreen(
            status = status,
            onStatusChanged = onStatusChanged,
            isSideLoadDialogDismissible = state.value.sideLoadDialogDismissible
        )
    }
}
