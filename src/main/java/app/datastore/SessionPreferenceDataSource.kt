/*
 * Exposes eight string session values held in a Preferences DataStore and implements
 * SessionDataSource over them. Each value gets its own flow from the store's data stream. In that
 * flow, an IOException during a read is logged and replaced by empty preferences, and a missing
 * key maps to an empty string. The getters hand their work to a separate loader object per value,
 * built around this instance. Of the eight values, only the session UUID is written here, through
 * applyAction on the store.
 */
package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import app.datasource.SessionDataSource
import timber.log.Timber

/**
 * The store is supplied by the caller and kept public, so code outside this class can reach the
 * same keys it reads.
 */
class SessionPreferenceDataSource(
    val preferencesDataStore: DataStore<Preferences>
) : SessionDataSource {

    // Each flow falls back to empty preferences (and so to "") when reading the store fails with an IOException.
    val sessionUuidFlow = preferencesDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                // This is logged at debug level only, so collectors see a failed read as an
                // ordinary "" rather than as an error.
                Timber.d("Error: ${exception.message}", exception)
                // After this emission the flow completes, because the upstream data stream has
                // already failed; a collector gets one "" and no later updates from that
                // collection.
                emit(emptyPreferences())
            } else {
                // Any failure that is not an IOException passes through to the collector and ends
                // collection with that error.
                throw exception
            }
        }
        .map { preferences ->
            preferences[sessionUuidKey] ?: ""
        }

    /**
     * Same pattern as above, repeated per key; a change to the error handling has to be made in
     * all eight flows to keep them alike.
     */
    val deviceTypeFlow = preferencesDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                Timber.d("Error: ${exception.message}", exception)
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            preferences[deviceTypeKey] ?: ""
        }

    val deviceOsVersionFlow = preferencesDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                Timber.d("Error: ${exception.message}", exception)
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            preferences[deviceOsVersionKey] ?: ""
        }

    val appVersionFlow = preferencesDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                Timber.d("Error: ${exception.message}", exception)
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            preferences[appVersionKey] ?: ""
        }

    val sentryIdFlow = preferencesDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                Timber.d("Error: ${exception.message}", exception)
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            preferences[sentryIdKey] ?: ""
        }

    val interfaceLanguageFlow = preferencesDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                Timber.d("Error: ${exception.message}", exception)
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            preferences[interfaceLanguageKey] ?: ""
        }

    val regionFlow = preferencesDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                Timber.d("Error: ${exception.message}", exception)
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            preferences[regionKey] ?: ""
        }

    /**
     * The last-seen value is stored and returned as plain text, so any parsing into a time falls
     * to the caller.
     */
    val lastSeenFlow = preferencesDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                Timber.d("Error: ${exception.message}", exception)
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            preferences[lastSeenKey] ?: ""
        }


    /**
     * Each call builds a fresh loader around this whole data source, with its public flows and
     * store, and runs it through its invoke operator.
     */
    override suspend fun getSessionUuid(): String = SessionUuidLoader(this)()

    override suspend fun setSessionUuid(sessionUuid: String) {
        // The session UUID is the only value with a setter here; the second argument is passed as
        // null, and its meaning lies with SetSessionUuidAction and applyAction.
        preferencesDataStore.applyAction(SetSessionUuidAction(sessionUuid, null))
    }

    override suspend fun getDeviceType(): String = DeviceTypeLoader(this)()

    override suspend fun getDeviceOsVersion(): String = DeviceOsVersionLoader(this)()

    override suspend fun getAppVersion(): String = AppVersionLoader(this)()

    override suspend fun getSentryId(): String = SentryIdLoader(this)()

    override suspend fun getInterfaceLanguage(): String = InterfaceLanguageLoader(this)()

    override suspend fun getRegion(): String = RegionLoader(this)()

    override suspend fun getLastSeen(): String = LastSeenLoader(this)()

    companion object {
        // These key names are where each value is persisted: renaming one leaves data saved under
        // the old name unread, so the matching flow then yields "".
        @JvmField val sessionUuidKey = stringPreferencesKey("pref_session_uuid")
        @JvmField val deviceTypeKey = stringPreferencesKey("pref_device_type")
        @JvmField val deviceOsVersionKey = stringPreferencesKey("pref_device_os_version")
        @JvmField val appVersionKey = stringPreferencesKey("pref_app_version")
        @JvmField val sentryIdKey = stringPreferencesKey("pref_sentry_id")
        @JvmField val interfaceLanguageKey = stringPreferencesKey("pref_interface_language")
        @JvmField val regionKey = stringPreferencesKey("pref_region")
        @JvmField val lastSeenKey = stringPreferencesKey("pref_last_seen")
    }
}
