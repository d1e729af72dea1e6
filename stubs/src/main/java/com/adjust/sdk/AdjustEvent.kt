// Stand-in for the Adjust SDK's AdjustEvent (com.adjust.sdk:adjust-android: see Adjust.kt).
package com.adjust.sdk

/** Stand-in for AdjustEvent: an event token with its callback parameters. */
class AdjustEvent(val eventToken: String) {
    var callbackParameters: Map<String, String>? = null
}
