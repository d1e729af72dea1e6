package app.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import tv.accedo.elevate.domain.model.download.DownloadItem

/** The titles downloaded to the device, keyed by asset id; empty until a download is stored. */
class ControlDataSource {
    private val downloads = MutableStateFlow<Map<String, DownloadItem>>(emptyMap())

    /** The current downloads map, then each change of it. */
    fun getDownloads(): Flow<Map<String, DownloadItem>> = downloads
}
