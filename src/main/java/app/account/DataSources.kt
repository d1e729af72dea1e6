package app.account

import app.datastore.UserAppPreferencesDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import tv.accedo.elevate.domain.model.ApplicationPreferences

/** The user's stored app preferences as the detail view models read them: the store and its snapshots. */
class DataSources(val preferences: UserAppPreferencesDataSource) {
    /** One snapshot per change of the locale code or the Wi-Fi-only download setting. */
    val preferencesFlow: Flow<ApplicationPreferences> =
        combine(preferences.getLocaleCodeFlow(), preferences.downloadOnlyOnWifiFlow) { localeCode, onWifi ->
            ApplicationPreferences(localeCode, onWifi, preferences.isCastDialogDisabled())
        }

    val localeDataSource: Flow<ApplicationPreferences> get() = preferencesFlow
}
