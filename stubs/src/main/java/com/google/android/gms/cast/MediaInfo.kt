// Stand-in for Google Cast's MediaInfo (com.google.android.gms:play-services-cast, not served): the item a load
// request carries, with only the members the app reads.
package com.google.android.gms.cast

/** Stand-in for MediaInfo: a content id and its metadata. */
class MediaInfo private constructor(val contentId: String, val metadata: MediaMetadata?) {
    companion object {
        const val UNKNOWN_DURATION: Long = -1L
    }

    /** Stand-in for MediaInfo.Builder. */
    class Builder(private val contentId: String) {
        private var metadata: MediaMetadata? = null
        fun setMetadata(metadata: MediaMetadata?): Builder = apply { this.metadata = metadata }
        fun build(): MediaInfo = MediaInfo(contentId, metadata)
    }
}
