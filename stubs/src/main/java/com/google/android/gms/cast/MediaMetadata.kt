// Stand-in for Google Cast's MediaMetadata (play-services-cast, not served): typed strings and images of a media.
package com.google.android.gms.cast

import com.google.android.gms.common.images.WebImage

/** Stand-in for MediaMetadata: a media type, string values by key and a list of images. */
class MediaMetadata(val mediaType: Int = MEDIA_TYPE_GENERIC) {
    private val strings = mutableMapOf<String, String>()
    val images: MutableList<WebImage> = mutableListOf()

    private val ints = mutableMapOf<String, Int>()

    /**
     * Any key takes a string in this stub, unlike Google Cast, whose putString throws on a
     * predefined key that holds another type, such as KEY_SEASON_NUMBER.
     */
    fun putString(key: String, value: String) { strings[key] = value }
    fun putInt(key: String, value: Int) { ints[key] = value }
    fun getInt(key: String): Int = ints[key] ?: 0
    fun getString(key: String): String? = strings[key]
    fun addImage(image: WebImage) { images.add(image) }

    companion object {
        const val MEDIA_TYPE_GENERIC = 0
        const val MEDIA_TYPE_MOVIE = 1
        const val MEDIA_TYPE_TV_SHOW = 2
        const val MEDIA_TYPE_MUSIC_TRACK = 3
        const val KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE"
        const val KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE"
        const val KEY_SERIES_TITLE = "com.google.android.gms.cast.metadata.SERIES_TITLE"
        const val KEY_SEASON_NUMBER = "com.google.android.gms.cast.metadata.SEASON_NUMBER"
        const val KEY_EPISODE_NUMBER = "com.google.android.gms.cast.metadata.EPISODE_NUMBER"
    }
}
