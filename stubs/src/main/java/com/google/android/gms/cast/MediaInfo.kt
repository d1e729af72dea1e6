// Stand-in for Google Cast's MediaInfo (com.google.android.gms:play-services-cast, not served): only the constant
// the app reads so far.
package com.google.android.gms.cast

/** Stand-in for MediaInfo: the duration value that means "unknown". */
class MediaInfo {
    companion object {
        const val UNKNOWN_DURATION: Long = -1L
    }
}
