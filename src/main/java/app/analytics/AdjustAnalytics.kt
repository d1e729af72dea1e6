/*
 * Sends app analytics to the Adjust SDK through the Analytics2 interface. start builds the
 * AdjustConfig, reads referrer and OAID data, starts the SDK and registers a tracker that forwards
 * activity resume and pause to Adjust. trackEvent sends every event under one fixed token, while
 * trackMappedEvent sends only names found in EventNames.EVENT_NAMES. start must run before
 * setLogLevel, because setLogLevel writes to the config that start creates.
 */
package app.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.adjust.sdk.oaid.AdjustOaid
import com.adjust.sdk.samsung.AdjustSamsungReferrer
import com.adjust.sdk.xiaomi.AdjustXiaomiReferrer
import analytics2.Analytics2
import analytics2.AnalyticsEvent
import analytics2.EventNames

class AdjustAnalytics(context: Application) : Analytics2 {
    private val application : Application = context
    /**
     * Assigned only in start, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adjustConfig: AdjustConfig

    override fun isEnabled(): Boolean {
        return true
    }

    override fun start() {
        adjustConfig = AdjustConfig(application, "YOUR_ADJUST_APP_TOKEN", "production")

        //Fetch referrer details for xiaomi Handset
        AdjustXiaomiReferrer.readXiaomiReferrer(application)
        //Fetch referrer details for samsung handset
        AdjustSamsungReferrer.readSamsungReferrer(application)
        //Read the OAID
        AdjustOaid.readOaid(application)
        Adjust.onCreate(adjustConfig)
        // The tracker forwards each activity's resume and pause to Adjust for session tracking.
        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
    }

    override fun setLogLevel(verboseLogging: Int) {
        // Maps 1 to 7 onto the levels from VERBOSE to SUPRESS in rising order, so 4 gives WARN and
        // both 0 and 9 give INFO.
        val logLevel = when (verboseLogging) {
            1 -> LogLevel.VERBOSE
            2 -> LogLevel.DEBUG
            3 -> LogLevel.INFO
            4 -> LogLevel.WARN
            5 -> LogLevel.ERROR
            6 -> LogLevel.ASSERT
            7 -> LogLevel.SUPRESS
            else -> LogLevel.INFO // undefined level is defaulted to INFO
        }
        adjustConfig.setLogLevel(logLevel)
    }

    override fun trackEvent(analyticsEvent: AnalyticsEvent) {
        // Every event is sent under the same token whatever its name, with its params as callback
        // parameters.
        val adjustEvent = AdjustEvent("ogvnto")
        adjustEvent.callbackParameters = analyticsEvent.params
        Adjust.trackEvent(adjustEvent)
    }

    override fun setUserId(userId: String) {
        // Stored as a session callback parameter under userMuid, which the SDK attaches to later
        // sessions and events.
        Adjust.addSessionCallbackParameter("userMuid", userId)
    }

    /**
     * Adjust specific event trigger
     */
    override fun trackMappedEvent(analyticsEvent: AnalyticsEvent) {
        // This is a copy, so adding screen_name leaves the event's own map unchanged. It stays
        // null when the event has no params, and then nothing is added.
        var params: MutableMap<String, String>? = analyticsEvent.params?.toMutableMap()
        val trackEvent = analyticsEvent.name
        // With screenTitle=Home, screen_name=Home is added, and a missing screenTitle adds an
        // empty value.
        if ("screen.view" == trackEvent) {
            params?.let {
                it.put("screen_name", analyticsEvent.params?.get("screenTitle") ?: "" )
            }
        }
        // Events with no entry in EventNames.EVENT_NAMES are dropped without being sent.
        val adjustEventToSend = EventNames.EVENT_NAMES[trackEvent]
        // The mapped name becomes the Adjust token, and the copied params are sent, not the
        // originals.
        adjustEventToSend?.let { stdEvent ->
            val adjustEvent = AdjustEvent(stdEvent)
            adjustEvent.callbackParameters = params
            Adjust.trackEvent(adjustEvent)
        }
    }

    class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { }

        override fun onActivityStarted(activity: Activity) { }

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityStopped(activity: Activity) { }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }

        override fun onActivityDestroyed(activity: Activity) { }
    }
}
