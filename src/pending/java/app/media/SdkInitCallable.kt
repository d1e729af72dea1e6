/*
 * Another Callable that picks its job by kind. Kind 0 wraps a ready composition in a LottieResult,
 * and kinds 1 and 3 to 7 make a single library call on target. Kind 2 performs SDK start-up: it
 * restores the cached access token and profile from preferences, and requests the user profile
 * when a token is current but no profile is set. It then queues automatic event logging, logs an
 * auto app link event when the manifest enables it, and flushes pending events. Any other kind
 * throws.
 */
package app.media

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.x_2
import androidx.appcompat.app.y_2
import androidx.datastore.preferences.protobuf.j1_2
import app.events.EventsFlusher
import app.events.EventsLogger
import app.events.FlushReason
import app.internal.Utility
import app.safety.CrashShield
import app.sdk.AccessTokenManager
import app.sdk.ProfileManager
import app.sdk.SdkRuntime
import app.sdk.UserSettings
import app.tasks.PendingTask
import com.brightcove.player.analytics.DefaultAnalyticsHandler
import com.facebook.AccessToken
import com.facebook.Profile
import com.google.android.exoplayer2.upstream.DataSourceBitmapLoader
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import io.sentry.android.core.SentryLogcatAdapter
import java.util.concurrent.Callable
import org.json.JSONException
import org.json.JSONObject

class SdkInitCallable(val target: Any?, val kind: Int) : Callable<Any?> {

    override fun call(): Any? {
        when (kind) {
            0 -> return LottieResult<LottieComposition>(target as LottieComposition)
            1 -> return DefaultAnalyticsHandler.a(target as DefaultAnalyticsHandler)
            2 -> {
                y_2.d(target)
                val accessTokenManager = SdkRuntime.instance
                val manager = AccessTokenManager.companion.getInstance()
                val storage = manager.cache
                // Restores the cached access token, if any.
                var cached = if (storage.preferences.contains("com.facebook.AccessTokenManager.CachedAccessToken")) {
                    storage.preferences.getString("com.facebook.AccessTokenManager.CachedAccessToken", null)?.let { json ->
                        try {
                            val tokenJson = JSONObject(json)
                            val expiration = AccessToken.x
                            AccessToken.a_2.a(tokenJson)
                        } catch (error: JSONException) {
                            null
                        }
                    }
                } else {
                    null
                }
                if (cached != null) {
                    manager.setCurrentAccessToken(cached, false)
                }
                // Restores the cached profile, if any.
                val profileManager = ProfileManager.companion
                val profileCache = profileManager.getInstance()
                val profileJson = profileCache.cache.preferences.getString("com.facebook.ProfileManager.CachedProfile", null)
                // The profile follows the same pattern: absent or unparsable JSON is ignored and
                // the current profile stays as it is.
                val profile = profileJson?.let {
                    try {
                        Profile(JSONObject(it))
                    } catch (error: JSONException) {
                        null
                    }
                }
                if (profile != null) {
                    profileCache.setCurrentProfile(profile, false)
                }
                val expiration = AccessToken.x
                // A profile request is considered only when AccessToken.a_2.c() is true, no
                // profile is current and AccessToken.a_2.b() returns a token.
                if (AccessToken.a_2.c()) {
                    val creator = Profile.CREATOR
                    if (profileManager.getInstance().currentProfile == null) {
                        val token = AccessToken.a_2.b()
                        if (token != null) {
                            // c() is checked again after the token is read; if it is false by
                            // then, the current profile is cleared instead of requested.
                            if (!AccessToken.a_2.c()) {
                                profileManager.getInstance().setCurrentProfile(null, true)
                            } else {
                                val utility = Utility.instance
                                Utility.requestUserProfileAsync(j1_2(), token.e)
                            }
                        }
                    }
                }
                val requestContext = SdkRuntime.applicationContext()
                val handler = SdkRuntime.applicationId
                val executor = EventsLogger.backgroundExecutor
                // Event logging is queued only when auto logging is enabled. checkNotNull throws
                // IllegalStateException if the logger has no executor.
                if (UserSettings.autoLogAppEventsEnabled()) {
                    val logger = EventsLogger(requestContext, handler)
                    val service = EventsLogger.executor()
                    checkNotNull(service)
                    service.execute(x_2(
                        16,
                        requestContext,
                        logger
                    ))
                }
                // This step is skipped while CrashShield marks UserSettings as crashing. Errors
                // other than a missing package are handed to CrashShield rather than escaping
                // call.
                if (!CrashShield.isObjectCrashing(UserSettings::class.java)) {
                    try {
                        val requestContext = SdkRuntime.applicationContext()
                        // The flag 128 is PackageManager.GET_META_DATA, without which
                        // appInfo.metaData would not be filled in.
                        val appInfo = requestContext.packageManager.getApplicationInfo(
                            requestContext.packageName,
                            128
                        )
                        val metaData = appInfo.metaData
                        if (metaData != null && metaData.getBoolean("com.facebook.sdk.AutoAppLinkEnabled", false)) {
                            val logger = EventsLogger(requestContext, null)
                            val params = Bundle()
                            // When no scheme is set up, the warning is both logged to logcat and
                            // attached to the event parameters. The logcat line appears even if
                            // the event itself is not sent.
                            if (!Utility.isAutoAppLinkSetup()) {
                                params.putString(
                                    "SchemeWarning",
                                    "You haven't set the Auto App Link URL scheme: fb<YOUR APP ID> in AndroidManifest"
                                )
                                SentryLogcatAdapter.w(
                                    UserSettings.TAG,
                                    "You haven't set the Auto App Link URL scheme: fb<YOUR APP ID> in AndroidManifest"
                                )
                            }
                            // The auto app link event is sent only when automatic event logging is
                            // also enabled.
                            if (UserSettings.autoLogAppEventsEnabled()) {
                                logger.logEvent("fb_auto_applink", params)
                            }
                        }
                    } catch (error: PackageManager.NameNotFoundException) {
                    } catch (error: Throwable) {
                        CrashShield.handleThrowable(UserSettings::class.java, error)
                    }
                }
                val applicationContext = SdkRuntime.applicationContext().applicationContext
                val logger = EventsLogger(applicationContext, null)
                // The flush is guarded by CrashShield on this logger instance, and any throwable
                // it raises is reported instead of rethrown.
                if (!CrashShield.isObjectCrashing(logger)) {
                    try {
                        val flushTag = EventsFlusher.TAG
                        EventsFlusher.flush(FlushReason.EXPLICIT)
                    } catch (error: Throwable) {
                        CrashShield.handleThrowable(logger, error)
                    }
                }
                // Kind 2 does its work through side effects and returns null.
                return null
            }
            3 -> return DataSourceBitmapLoader.b(target as ByteArray)
            4 -> return CrashlyticsCore.d(target as CrashlyticsCore)
            5 -> return FirebaseInstallations.e(target as FirebaseInstallations)
            6 -> return (target as RemoteConfigComponent).getDefault()
            7 -> return (target as ConfigStorageClient).read()
            else -> {
                (target as PendingTask).javaClass
                // Unknown kinds fail here: a ClassCastException if target is not a PendingTask,
                // otherwise a NullPointerException.
                throw NullPointerException()
            }
        }

    }
}
