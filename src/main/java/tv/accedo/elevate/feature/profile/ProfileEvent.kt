/*
 * Logout carries nothing; DownloadOverWifi carries the new setting and, as a data class, compares
 * by value.
 */
package tv.accedo.elevate.feature.profile

/** What the profile screen asks of its view model: sign out, or store the download-over-Wi-Fi choice. */
sealed interface ProfileEvent {
    data object Logout : ProfileEvent

    data class DownloadOverWifi(val enabled: Boolean) : ProfileEvent
}
