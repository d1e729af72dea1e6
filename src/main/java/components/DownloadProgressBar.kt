/*
 * Draws a determinate progress ring that fills a clickable box; the caller supplies both the
 * download state and the fraction.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import tv.accedo.elevate.domain.model.download.DownloadState

/** A download's progress as a ring (full once completed); a tap reports it through [onClick]. */
@Composable
fun DownloadProgressBar(modifier: Modifier, state: DownloadState, progress: Float, onClick: () -> Unit) {
    Box(modifier.clickable(onClick = onClick)) {
        // Completed overrides the fraction, so Completed with progress 0.4 still shows a full
        // ring; any other state shows the progress as given.
        CircularProgressIndicator(if (state == DownloadState.Completed) 1f else progress, Modifier.matchParentSize())
    }
}
