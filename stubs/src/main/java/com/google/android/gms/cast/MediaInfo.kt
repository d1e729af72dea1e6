// Stand-in for Google Cast's MediaInfo (com.google.android.gms:play-services-cast, not served): the item a load
// request carries, with only the members the app reads.
package com.google.android.gms.cast

import org.json.JSONObject

/** Stand-in for MediaInfo: a content id, the stream's URL, its metadata and the sender's custom data for the receiver. */
class MediaInfo private constructor(val contentId: String, val contentUrl: String?, val metadata: MediaMetadata?, val customData: JSONObject?) {
    companion object {
        const val UNKNOWN_DURATION: Long = -1L
    }

    /** Stand-in for MediaInfo.Builder. */
    class Builder(private val contentId: String) {
        private var metadata: MediaMetadata? = null
        private var customData: JSONObject? = null
        private var contentUrl: String? = null
        fun setContentUrl(contentUrl: String): Builder = apply { this.contentUrl = contentUrl }
        fun setMetadata(metadata: MediaMetadata?): Builder = apply { this.metadata = metadata }
        fun setCustomData(customData: JSONObject?): Builder = apply { this.customData = customData }
        fun build(): MediaInfo = MediaInfo(contentId, contentUrl, metadata, customData)
    }
}
