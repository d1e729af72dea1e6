// Stand-in for Play services' GoogleApiAvailability (play-services-base 18.5.0 is served, but the real class asks
// the device for the Google Play services app, which the host has not, and reports it missing): Play services is
// reported present, so the cast stand-in can start. ConnectionResult is the real one (play-services-basement).
package com.google.android.gms.common

import android.content.Context

/** Stand-in for GoogleApiAvailability: Play services is available. */
class GoogleApiAvailability private constructor() {
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    companion object {
        private val instance = GoogleApiAvailability()
        @JvmStatic
        fun getInstance(): GoogleApiAvailability = instance
    }
}
