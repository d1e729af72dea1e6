// Stand-in for Google Cast's LaunchOptions (play-services-cast, not served).
package com.google.android.gms.cast

/** Stand-in for LaunchOptions: whether an Android TV receiver may be launched. */
class LaunchOptions private constructor(val androidReceiverCompatible: Boolean) {
    class Builder {
        private var androidReceiverCompatible = false
        fun setAndroidReceiverCompatible(compatible: Boolean): Builder = apply { androidReceiverCompatible = compatible }
        fun build(): LaunchOptions = LaunchOptions(androidReceiverCompatible)
    }
}
