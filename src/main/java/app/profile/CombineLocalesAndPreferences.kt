/*
 * Merges the available locales with stored preferences into a ProfileState, choosing the selected
 * locale and copying the Wi-Fi download flag.
 */
package app.profile

import tv.accedo.elevate.domain.model.ApplicationPreferences
import tv.accedo.elevate.domain.model.cms.LocaleData
import tv.accedo.elevate.feature.profile.ProfileViewModel

class CombineLocalesAndPreferences(
    private val viewModel: ProfileViewModel
) : suspend (List<LocaleData>, ApplicationPreferences) -> ProfileState {

    override suspend fun invoke(
        locales: List<LocaleData>,
        preferences: ApplicationPreferences
    ): ProfileState {
        // Fall back to the first available locale, then to an empty one
        val mappedLocale = locales.find { it.code == preferences.localeCode }
        // Example: if the preferred code is absent from [en, de], en is chosen; with an empty list
        // the default LocaleData is used.
        val finalLocale = mappedLocale ?: locales.firstOrNull() ?: LocaleData("", "")

        // Loading, logout and error flags keep their ProfileState defaults.
        return ProfileState(
            selectedLocale = finalLocale,
            availableLocales = locales,
            isDownloadOnlyOnWifi = preferences.downloadOnlyOnWifi
        )
    }
}
