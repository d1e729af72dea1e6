// Stand-in for Google Cast's ImagePicker, ImageHints and NotificationOptions (play-services-cast-framework, not served).
package com.google.android.gms.cast.framework.media

import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage

/** Stand-in for ImageHints: the kind of image asked for. */
class ImageHints(val type: Int, val widthInPixels: Int, val heightInPixels: Int)

/** Stand-in for ImagePicker: picks the image of a media for a hint. */
open class ImagePicker {
    /**
     * Always null here; the library's default returns the metadata's first image, if any.
     */
    open fun onPickImage(mediaMetadata: MediaMetadata?, hints: ImageHints): WebImage? = null
}

/** Stand-in for NotificationOptions: the activity the media notification opens. */
class NotificationOptions private constructor(val targetActivityClassName: String?) {
    class Builder {
        private var target: String? = null
        fun setTargetActivityClassName(name: String): Builder = apply { target = name }
        fun build(): NotificationOptions = NotificationOptions(target)
    }
}
