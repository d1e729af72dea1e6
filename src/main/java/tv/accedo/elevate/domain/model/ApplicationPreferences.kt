/*
 * Groups the locale code, Wi-Fi-only download flag and cast dialog switch.
 */
package tv.accedo.elevate.domain.model

data class ApplicationPreferences(
    val localeCode: String,
    val downloadOnlyOnWifi: Boolean,
    val isCastDialogDisabled: Boolean
)
