// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics 22.1.0
// is served, but hands its events to Play services' measurement for Google's servers): one instance per process
// that keeps the user id and the logged events in memory, so a test can read what the app sent.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

/** Stand-in for FirebaseAnalytics: records logged events and the user id instead of sending them. */
class FirebaseAnalytics private constructor() {
    val loggedEvents = mutableListOf<Pair<String, Bundle?>>()

    var userId: String? = null
        private set

    fun setUserId(id: String?) {
        userId = id
    }

    fun logEvent(name: String, params: Bundle?) {
        loggedEvents += name to params
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
