/*
 * Describes a download entry's metadata together with its storage path, state, progress, byte
 * count and family-safe flag.
 */
package tv.accedo.elevate.domain.model.download

interface DownloadItem {
    val id: String
    val title: String
    val description: String
    val imageUrl: String
    val duration: Long
    val downloadPath: String
    val state: DownloadState
    val progress: Float
    val downloadBytes: Long
    val isFamilySafe: Boolean
}
