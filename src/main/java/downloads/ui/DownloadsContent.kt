/*
 * Navigation content that shows DownloadsScreen, using onMediaClick as its openPlayer action, then
 * calls trackScreen with the title "Downloads" and the class "downloads".
 */
package downloads.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui.tracking.trackScreen
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.feature.downloads.DownloadsScreen

class DownloadsContent(
    private val onMediaClick: (Media) -> Unit,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        DownloadsScreen(openPlayer = onMediaClick)
        trackScreen(screenTitle = "Downloads", screenClass = "downloads")
    }
}
