// Stand-in for the Adjust SDK's AdjustConfig (com.adjust.sdk:adjust-android: see Adjust.kt).
package com.adjust.sdk

import android.content.Context

/** Stand-in for AdjustConfig: holds the app token, environment and log level. */
class AdjustConfig(val context: Context, val appToken: String, val environment: String) {
    var logLevel: LogLevel = LogLevel.INFO
        private set

    fun setLogLevel(level: LogLevel) {
        logLevel = level
    }
}
