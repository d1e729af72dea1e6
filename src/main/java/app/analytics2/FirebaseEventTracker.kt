/*
 * Sends analytics events and errors to Firebase Analytics, copying each parameter into a Bundle as
 * a string cut to 100 characters. start must run first, because the other tracking calls use the
 * lateinit instance it sets.
 */
package app.analytics2

import android.app.Application
import android.content.Context
import android.os.Bundle
import analytics2.Analytics2
import analytics2.AnalyticsEvent
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventTracker(
    context: Application
) : Analytics2 {
    private val context: Context = context
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun isEnabled(): Boolean = true

    override fun start() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    override fun setLogLevel(level: Int) {
    }

    override fun setUserId(id: String) {
        firebaseAnalytics.setUserId(id)
    }

    override fun trackError(event: AnalyticsEvent) {
        val bundle = Bundle()
        event.params?.forEach { param -> bundle.putString(param.key, param.value.take(100)) }
        // Every error is logged under the single event name "error".
        firebaseAnalytics.logEvent("error", bundle)
    }

    override fun trackEvent(event: AnalyticsEvent) {
        val bundle = Bundle()
        event.params?.forEach { param -> bundle.putString(param.key, param.value.take(100)) }
        // Screen views also carry screen_name, copied from the screenTitle parameter.
        if (event.name == "screen.view") {
            bundle.putString("screen_name", event.params?.get("screenTitle")?.take(100))
        }

        // Dots become underscores, so "screen.view" is logged as "screen_view".
        firebaseAnalytics.logEvent(event.name.replace(".", "_"), bundle)
    }
}
