/*
 * Enumerates the seven states a download can report, including failure and expiry.
 */
package tv.accedo.elevate.domain.model.download

enum class DownloadState {
    Idle,
    Paused,
    Queued,
    Downloading,
    Failed,
    Expired,
    Completed
}
