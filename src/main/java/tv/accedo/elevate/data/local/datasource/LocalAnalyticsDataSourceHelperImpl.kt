/*
 * Tracks, in private shared preferences, whether each one-time analytics event has already fired,
 * and runs the caller's callback only on the first occurrence. Each log method consumes a flag
 * through getAndToggleBooleanPreference, which reads it (default true) and writes false. So only
 * the first call per key since install or since clearUserData returns true.
 */
package tv.accedo.elevate.data.local.datasource

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.repository2.LocalAnalyticsDataSourceHelper
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.domain.model.subscription.PremiumContentType

class LocalAnalyticsDataSourceHelperImpl(
    private val applicationContext: Context
) : LocalAnalyticsDataSourceHelper {

    private val sharedPreferences: SharedPreferences =
        applicationContext.getSharedPreferences("events_helper_prefs", Context.MODE_PRIVATE)

    companion object {
        private const val IS_FIRST_APP_LAUNCH = "IS_FIRST_APP_LAUNCH"
        private const val FIRST_OPENED_MAIN_SCREEN = "FIRST_OPENED_MAIN_SCREEN"
        private const val FIRST_START_WATCH_AFTER_SUBSCRIBING =
            "FIRST_START_WATCH_AFTER_SUBSCRIBING"
        private const val IS_SUPER_CELL = "IS_SUPER_CELL"
    }

    override suspend fun clearUserData() {
        // Wiping every flag makes each one-time event fire again on its next call.
        sharedPreferences.edit().clear().apply()
    }

    override suspend fun logAppLaunchIfFirst(callback: () -> Unit) {
        val isFirstLaunch = getAndToggleBooleanPreference(IS_FIRST_APP_LAUNCH)

        if (isFirstLaunch) {
            callback.invoke()
        }
    }

    override suspend fun logFirstStartWatchEvent(
        userSubscriptionType: PackageType,
        premiumContentType: PremiumContentType,
        callback: () -> Unit,
    ) {
        // Free users or free content leave the flag unconsumed, so the first later paid-on-paid
        // watch still triggers the callback.
        if (!userSubscriptionType.isFree() &&
            !premiumContentType.isFree()
        ) {
            val isFirstStartWatchAfterSubscribing =
                getAndToggleBooleanPreference(FIRST_START_WATCH_AFTER_SUBSCRIBING)

            if (isFirstStartWatchAfterSubscribing) {
                callback.invoke()
            }
        }
    }

    override suspend fun logMainScreenEvent(callback: () -> Unit) {
        val isFirstMainScreen =
            getAndToggleBooleanPreference(FIRST_OPENED_MAIN_SCREEN)

        if (isFirstMainScreen) {
            callback.invoke()
        }
    }

    private fun getAndToggleBooleanPreference(key: String): Boolean {
        val isFirst = sharedPreferences.getBoolean(key, true)
        // Apply writes to disk asynchronously, but the in-memory value changes at once, so an
        // immediate second call already reads false.
        sharedPreferences.edit(commit = false) {
            putBoolean(key, false)
        }
        return isFirst
    }

}
