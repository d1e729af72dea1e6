// Stand-in for Play services' ConnectionResult and GoogleApiAvailability (play-services-base, not served): Play
// services is reported present, so the cast stand-in can start.
package com.google.android.gms.common

import android.content.Context

/** Stand-in for ConnectionResult: the success code. */
object ConnectionResult {
    const val SUCCESS = 0
}

/** Stand-in for GoogleApiAvailability: Play services is available. */
class GoogleApiAvailability private constructor() {
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    companion object {
        private val instance = GoogleApiAvailability()
        @JvmStatic
        fun getInstance(): GoogleApiAvailability = instance
    }
}
