// Stand-in for the Adjust SDK's entry point (com.adjust.sdk:adjust-android: 4.32.0 and 5.0.1 are served,
// but the SDK reports to Adjust's servers, which can't be had): keeps the configuration,
// the tracked events and the session callback parameters in memory, so a test can read what the app sent.
package com.adjust.sdk

/** Stand-in for Adjust: records what the app hands to the SDK; nothing leaves the process. */
object Adjust {
    var config: AdjustConfig? = null
        private set

    val trackedEvents = mutableListOf<AdjustEvent>()

    val sessionCallbackParameters = linkedMapOf<String, String>()

    var resumed = false
        private set

    @JvmStatic
    fun onCreate(adjustConfig: AdjustConfig) {
        config = adjustConfig
    }

    @JvmStatic
    fun trackEvent(event: AdjustEvent) {
        trackedEvents += event
    }

    @JvmStatic
    fun addSessionCallbackParameter(key: String, value: String) {
        sessionCallbackParameters[key] = value
    }

    @JvmStatic
    fun onResume() {
        resumed = true
    }

    @JvmStatic
    fun onPause() {
        resumed = false
    }
}
