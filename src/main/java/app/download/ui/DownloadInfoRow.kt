/*
 * Shows a download's duration in whole minutes and its byte size on one row, split by a padded
 * bar.
 */
package app.download.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.localization.formatString
import tv.accedo.elevate.domain.model.download.DownloadItem
import tv.app1001.android.R
import java.util.concurrent.TimeUnit

@Composable
fun DownloadInfoRow(item: DownloadItem) {
    Row {
        // Duration is read as milliseconds, and toMinutes truncates, so 119999 ms shows as 1
        // minute.
        Text(
            formatString(
                R.string.minutes,
                TimeUnit.MILLISECONDS.toMinutes(item.duration).toString(),
            ),
            style = MaterialTheme.typography.body2
        )
        Text(
            "|",
            modifier = Modifier.padding(horizontal = 8.dp),
            style = MaterialTheme.typography.body2
        )
        Text(formatBytes(item.downloadBytes), style = MaterialTheme.typography.body2)
    }
}

/** A byte count for a download's row: bytes, kilobytes or megabytes. */
fun formatBytes(bytes: Long): String = when {
    bytes < 1024 -> "$bytes B"
    // Integer division truncates, so 1536 bytes gives 1 KB. From 1048576 up, one decimal is kept,
    // so 1572864 gives 1.5 MB, using the default locale's decimal mark.
    bytes < 1024 * 1024 -> "${bytes / 1024} KB"
    else -> String.format("%.1f MB", bytes / (1024.0 * 1024.0))
}
