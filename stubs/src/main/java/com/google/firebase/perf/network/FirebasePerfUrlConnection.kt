// Stand-in for Firebase Performance's URL-connection instrumentation (com.google.firebase:firebase-perf, not
// served): hands the connection back unwrapped, measuring nothing.
package com.google.firebase.perf.network

/** Stand-in for FirebasePerfUrlConnection: no network metrics are collected. */
object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(wrapped: Any): Any = wrapped
}
