/*
 * Holds the immutable profile screen state: loading, logout and error flags, the selected and
 * available locales, and the Wi-Fi download setting.
 */
package app.profile

import tv.accedo.elevate.domain.model.cms.LocaleData

data class ProfileState(
    val isLoading: Boolean = false,
    val isLoggedOut: Boolean = false,
    val isLogoutSuccess: Boolean = false,
    val isError: Boolean = false,
    val error: Boolean? = null,
    val selectedLocale: LocaleData = LocaleData("", ""),
    val availableLocales: List<LocaleData> = emptyList(),
    val isDownloadOnlyOnWifi: Boolean = false
) {
    companion object {
        /**
         * Seen by Java callers as a static field; it equals an instance with all defaults.
         */
        @JvmField
        val Default = ProfileState()
    }
}
