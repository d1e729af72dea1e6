/*
 * Stores the user's app settings in a Preferences DataStore and exposes them both as flows and as
 * blocking getters. Each setter suspends in dataStore.edit and writes one key. Readers come from
 * private flows that wrap dataStore.data, turn an IOException into empty preferences so each value
 * falls back to its default, and map one key through a small Flow class. The blocking getters call
 * runBlocking on the first snapshot, so they stall the calling thread until DataStore has read its
 * file. clear() drops every key except the locale.
 */
package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.repository2.ContentCacheSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.IOException
import timber.log.Timber
import tv.accedo.elevate.domain.model.ApplicationPreferences
import tv.accedo.elevate.domain.model.subscription.PackageType

/**
 * Holds no state beyond the injected DataStore; every read goes through dataStore.data, so a value
 * written by any setter reaches all flows on their next emission.
 */
class UserAppPreferencesDataSource(
    private val dataStore: DataStore<Preferences>,
) : ContentCacheSource {

    /**
     * Blocks the caller until the first snapshot arrives; yields an empty string when no locale is
     * stored or the read failed with an IOException.
     */
    override fun getLocaleCode(): String {
        return runBlocking { localeCodeFlow.first() }
    }

    /**
     * edit suspends until the new value is written, replacing any previous locale and leaving the
     * other keys untouched.
     */
    override suspend fun setLocaleCode(code: String) {
        dataStore.edit { preferences ->
            preferences[LOCALE_KEY] = code
        }
    }

    /**
     * Read back through downloadOnlyOnWifiFlow, which reports true until this has been called.
     */
    override suspend fun setDownloadOnlyOnWifi(onWifi: Boolean) {
        dataStore.edit { preferences ->
            preferences[DOWNLOAD_ONLY_WIFI_KEY] = onWifi
        }
    }

    /**
     * Same blocking read as getLocaleCode, with an empty string when no muid is stored.
     */
    override fun getMuid(): String {
        return runBlocking { muidFlow.first() }
    }

    override suspend fun setMuid(muid: String) {
        dataStore.edit { preferences ->
            preferences[MUID_KEY] = muid
        }
    }

    /**
     * Stored as JSON text rather than as a native preference type; SubscriptionTypeFlow decodes it
     * with the same default Json instance, so both sides must keep the same format.
     */
    override suspend fun setUserSubscriptionType(packageType: PackageType) {
        dataStore.edit { preferences ->
            preferences[SUBSCRIPTION_TYPE_KEY] = Json.encodeToString(
                packageType
            )
        }
    }
    /**
     * Blocks for the first snapshot; yields Free when the key is missing, its text fails to
     * decode, or the read hit an IOException.
     */
    override fun getUserSubscriptionType(): PackageType {
        return runBlocking { subscriptionTypeFlow.first() }
    }

    /**
     * isCastDialogDisabled returns the stored value as is, so passing true reports the dialog as
     * disabled; false is the default when the key is unset.
     */
    override suspend fun setIsCastDialogStatus(isStatus: Boolean) {
        dataStore.edit { preferences ->
            preferences[CAST_DIALOG_DISABLED_KEY] = isStatus
        }
    }

    /**
     * Has no override modifier, so callers must hold this concrete class to use it.
     */
    fun isCastDialogDisabled(): Boolean {
        return runBlocking { castDialogDisabledFlow.first() }
    }

    override suspend fun setIsISPSubscription(isISP: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_ISP_SUBSCRIPTION_KEY] = isISP
        }
    }

    /** The stored package type on every preferences change (Free when unset), as [getUserSubscriptionType] reads it. */
    val packageTypeFlow: Flow<PackageType> get() = subscriptionTypeFlow

    /**
     * Emits true while the key is unset and the stored flag otherwise, again on every preferences
     * change.
     */
    val downloadOnlyOnWifiFlow: Flow<Boolean> get() = downloadOnlyWifiFlow

    /**
     * Delegates to getUserSubscriptionType, so it also blocks the calling thread.
     */
    fun getPackageType(): PackageType = getUserSubscriptionType()

    /** The ad tag's custom content parameter: the user's package. */
    fun contentCustomParam(): String = getUserSubscriptionType().name

    /**
     * Not an override, so only callers holding this class can toggle safe mode.
     */
    suspend fun setSafeModeActive(active: Boolean) {
        dataStore.edit { preferences ->
            preferences[SAFE_MODE_ACTIVE_KEY] = active
        }
    }

    /** Whether safe mode was on when the middleware last answered; blocks until the first snapshot, false when unset. */
    fun isSafeModeActive(): Boolean = runBlocking { safeModeActiveFlow.first() }

    /**
     * Blocking read; false when the flag was never stored.
     */
    override fun isISPSubscription(): Boolean {
        return runBlocking { ispSubscriptionFlow.first() }
    }
    /**
     * Returns the same cold flow each call; every collector starts its own collection of
     * dataStore.data.
     */
    override fun getLocaleCodeFlow(): Flow<String> {
        return localeCodeFlow
    }

    /** The stored settings as one snapshot, emitted again whenever one of them changes. */
    val preferences: Flow<ApplicationPreferences>
        get() = combine(localeCodeFlow, downloadOnlyWifiFlow, castDialogDisabledFlow, ::ApplicationPreferences)

    // Wipes all preferences but keeps the stored locale
    override suspend fun clear(){
        // The locale is read before the edit so it can be written back after preferences.clear()
        // wipes every key inside the same edit.
        val locale = localeCodeFlow.first()
        dataStore.edit { preferences ->
            preferences.clear()
            // If no locale had been stored, this writes the flow's fallback value, so the key
            // exists afterwards even when it did not before.
            preferences[LOCALE_KEY] = locale
        }
    }

    /**
     * The key strings are the names values are saved under; renaming one leaves any value already
     * saved under the old name unread.
     */
    companion object {
        private val LOCALE_KEY = stringPreferencesKey("pref_locale")
        private val DOWNLOAD_ONLY_WIFI_KEY = booleanPreferencesKey("pref_download_only_wifi")
        private val MUID_KEY = stringPreferencesKey("dev_muid")
        private val SUBSCRIPTION_TYPE_KEY = stringPreferencesKey("SUBSCRIPTION_TYPE")
        private val CAST_DIALOG_DISABLED_KEY = booleanPreferencesKey("is_cast_dialog_disabled")
        private val IS_ISP_SUBSCRIPTION_KEY = booleanPreferencesKey("is_isp_subscription_type")
        private val SAFE_MODE_ACTIVE_KEY = booleanPreferencesKey("is_safe_mode_active")
    }

    /**
     * catch sees only upstream exceptions. On an IOException it emits one empty Preferences, so
     * the mapped value becomes its default, and the flow then completes. Any other exception
     * propagates to the collector.
     */
    private val localeCodeFlow = dataStore.data.catch { exception ->
        // dataStore.data throws an IOException when an error is encountered when reading data
        if (exception is IOException) {
            Timber.d("Error: ${exception.message}", exception)
            emit(emptyPreferences())
        } else {
            throw exception
        }
    }.mapLocaleCode()

    /**
     * Same IOException handling as localeCodeFlow; a read failure yields true.
     */
    private val downloadOnlyWifiFlow = dataStore.data.catch { exception ->
        // dataStore.data throws an IOException when an error is encountered when reading data
        if (exception is IOException) {
            Timber.d("Error: ${exception.message}", exception)
            emit(emptyPreferences())
        } else {
            throw exception
        }
    }.mapDownloadOnlyWifi()

    /**
     * Same IOException handling; a read failure yields an empty string.
     */
    private val muidFlow = dataStore.data.catch { exception ->
        // dataStore.data throws an IOException when an error is encountered when reading data
        if (exception is IOException) {
            Timber.d("Error: ${exception.message}", exception)
            emit(emptyPreferences())
        } else {
            throw exception
        }
    }.mapMuid()


    /**
     * Logs every upstream exception before checking its type; an IOException still falls back to
     * empty preferences and therefore to Free.
     */
    private val subscriptionTypeFlow = dataStore.data.catch { exception ->
        // dataStore.data throws an IOException when an error is encountered when reading data
            Timber.tag("subscription_state")
        Timber.d("Error: ${exception.message}", exception)
        if (exception is IOException) {
            emit(emptyPreferences())
        } else {
            throw exception
        }
    }.mapSubscriptionType()

    /**
     * Same IOException handling; a read failure yields false.
     */
    private val castDialogDisabledFlow = dataStore.data.catch { exception ->
        // dataStore.data throws an IOException when an error is encountered when reading data
        if (exception is IOException) {
            Timber.d("Error: ${exception.message}", exception)
            emit(emptyPreferences())
        } else {
            throw exception
        }
    }.mapIsCastDialogDisabled()

    /**
     * Same IOException handling; a read failure yields false.
     */
    private val ispSubscriptionFlow = dataStore.data.catch { exception ->
        // dataStore.data throws an IOException when an error is encountered when reading data
        if (exception is IOException) {
            Timber.d("Error: ${exception.message}", exception)
            emit(emptyPreferences())
        } else {
            throw exception
        }
    }.mapIsISPSubscription()

    /**
     * Maps inline rather than through a Flow class; a missing key or a read failure gives false.
     */
    private val safeModeActiveFlow = dataStore.data.catch { exception ->
        if (exception is IOException) {
            Timber.d("Error: ${exception.message}", exception)
            emit(emptyPreferences())
        } else {
            throw exception
        }
    }.map { it[SAFE_MODE_ACTIVE_KEY] ?: false }

    /**
     * Each of these helpers only wraps the receiver in its matching Flow class; nothing is
     * collected until a terminal operator such as first() or collect runs.
     */
    private fun Flow<Preferences>.mapLocaleCode() : Flow<String> {
        return LocaleCodeFlow(this)
    }
    private fun Flow<Preferences>.mapDownloadOnlyWifi() : Flow<Boolean> {
        return DownloadOnlyWifiFlow(this)
    }
    private fun Flow<Preferences>.mapSubscriptionType() : Flow<PackageType> {
        return SubscriptionTypeFlow(this)
    }
    private fun Flow<Preferences>.mapMuid() : Flow<String> {
        return MuidFlow(this)
    }
    private fun Flow<Preferences>.mapIsCastDialogDisabled() : Flow<Boolean> {
        return CastDialogDisabledFlow(this)
    }
    private fun Flow<Preferences>.mapIsISPSubscription() : Flow<Boolean> {
        return IspSubscriptionFlow(this)
    }
    /**
     * Emits one PackageType for each upstream Preferences snapshot.
     */
    private class SubscriptionTypeFlow(private val upstream: Flow<Preferences>) : Flow<PackageType> {
        override suspend fun collect(collector: FlowCollector<PackageType>) {
            upstream.collect {
                collector.emit(
                    try {
                        Json.decodeFromString<PackageType>(
                            it[SUBSCRIPTION_TYPE_KEY] ?: ""
                        )
                    } catch (e: Exception) {
                        Timber.tag("subscription_state")
                        Timber.d("Error: ${e.message}", e)
                        // On any decoding failure this emits Free and returns from the lambda for
                        // that snapshot only, skipping the outer emit; collection continues with
                        // the next snapshot.
                        return@collect collector.emit(PackageType.Free)
                    }
                )
            }
        }
    }

    /**
     * Defaults to true, while every other boolean flag here defaults to false.
     */
    private class DownloadOnlyWifiFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect {
                collector.emit(
                    it[DOWNLOAD_ONLY_WIFI_KEY] ?: true
                )
            }
        }
    }

    /**
     * Emits on every snapshot, even when the locale is unchanged, so the combined preferences flow
     * re-emits whenever any stored key changes.
     */
    private class LocaleCodeFlow(private val upstream:Flow<Preferences>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect {
                collector.emit(
                    it[LOCALE_KEY] ?: ""
                )
            }
        }
    }

    /**
     * Same pattern as LocaleCodeFlow, with an empty string when the muid is unset.
     */
    private class MuidFlow(private val upstream: Flow<Preferences>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect {
                collector.emit(
                    it[MUID_KEY] ?: ""
                )
            }
        }
    }

    /**
     * When the key is unset it emits false, so the dialog counts as not disabled.
     */
    private class CastDialogDisabledFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect {
                collector.emit(
                    it[CAST_DIALOG_DISABLED_KEY] ?: false
                )
            }
        }
    }

    /**
     * Emits false when the key is unset or the read failed.
     */
    private class IspSubscriptionFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect {
                collector.emit(
                    it[IS_ISP_SUBSCRIPTION_KEY] ?: false
                )
            }
        }
    }

}
