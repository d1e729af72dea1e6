/*
 * Implements the Analytics2 interface by writing every call to Timber debug logs instead of
 * sending it anywhere. Each message is prefixed by describeApp. Only isEnabled returns a value,
 * and that value comes from the context's isDebuggable check.
 */
package analytics.tracker

import android.content.Context

import analytics2.AnalyticsEvent
import analytics2.Analytics2

import timber.log.Timber

import android.app.Application

import app.ext.isDebuggable

class ElevateAnalyticsTracker(context: Application) : Analytics2 {
    private val context: Context
    private val tag = ElevateAnalyticsTracker::class.java.simpleName

    init {
        this.context = context
    }

    override fun setUserId(p0: String?) {
        Timber.d("${describeApp()} setMuid $p0")
    }

    override fun trackError(p0: AnalyticsEvent) {
        Timber.d("${describeApp()} trackError ${p0.name}")
    }

    override fun trackEvent(p0: AnalyticsEvent) {
        Timber.d("${describeApp()} trackEvent ${p0.name}")
    }

    override fun setLogLevel(p0: Int) {
        Timber.d("${describeApp()} log level: $p0")
    }

    override fun isEnabled(): Boolean {
        return this.context.isDebuggable().also { enabled ->
            Timber.d("${describeApp()} is enabled $enabled")
        }
    }

    override fun start() {
        Timber.d("${describeApp()} has started!!")
    }

    /**
     * Builds the log prefix from the application name, the package name and this class's simple
     * name, joined by colons. The applicationInfo name field can be null, and then it prints as
     * null.
     */
    fun describeApp(): String = with(this.context.applicationInfo) {
        "$name:$packageName:$tag"
    }
}
