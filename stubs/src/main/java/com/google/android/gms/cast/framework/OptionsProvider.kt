// Stand-in for Google Cast's OptionsProvider and SessionProvider (play-services-cast-framework, not served): the
// app's provider is named in the manifest meta-data OPTIONS_PROVIDER_CLASS_NAME, which CastContext reads.
package com.google.android.gms.cast.framework

import android.content.Context

/** Stand-in for OptionsProvider. */
interface OptionsProvider {
    fun getCastOptions(context: Context): CastOptions
    fun getAdditionalSessionProviders(context: Context): List<SessionProvider>?
}

/** Stand-in for SessionProvider (no additional providers are used). */
abstract class SessionProvider
