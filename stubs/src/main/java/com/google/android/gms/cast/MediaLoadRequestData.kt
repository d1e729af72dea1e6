// Stand-in for Google Cast's MediaLoadRequestData (play-services-cast, not served): what a load sends.
package com.google.android.gms.cast

/** Stand-in for MediaLoadRequestData: the media, start position and autoplay flag of a load. */
class MediaLoadRequestData private constructor(val mediaInfo: MediaInfo?, val currentTime: Long, val autoplay: Boolean?) {
    /** Stand-in for MediaLoadRequestData.Builder. */
    class Builder {
        private var mediaInfo: MediaInfo? = null
        private var currentTime = 0L
        private var autoplay: Boolean? = true
        fun setMediaInfo(mediaInfo: MediaInfo?): Builder = apply { this.mediaInfo = mediaInfo }
        fun setCurrentTime(currentTime: Long): Builder = apply { this.currentTime = currentTime }
        fun setAutoplay(autoplay: Boolean?): Builder = apply { this.autoplay = autoplay }
        fun build(): MediaLoadRequestData = MediaLoadRequestData(mediaInfo, currentTime, autoplay)
    }
}
