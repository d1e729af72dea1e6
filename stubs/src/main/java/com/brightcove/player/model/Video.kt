// Stand-in for the Brightcove Player SDK's media model (com.brightcove.player.model, not served).
package com.brightcove.player.model

/** Stand-in for DeliveryType. */
enum class DeliveryType { HLS, DASH, MP4, UNKNOWN }

/** Stand-in for Source: one stream URL. */
class Source(val url: String, val deliveryType: DeliveryType)

/** Stand-in for SourceCollection: the sources of one delivery type. */
class SourceCollection(val sources: Set<Source>, val deliveryType: DeliveryType)

/** Stand-in for CuePoint: a position, a type and its properties. */
class CuePoint(val positionLong: Long, val cuePointType: CuePointType, val properties: Map<String, Any>) {
    enum class CuePointType { AD, CODE, DATA }
}

/** Stand-in for Video: its properties (id, name, duration, custom fields), sources and cue points. */
class Video(
    val properties: MutableMap<String, Any>,
    sources: Set<SourceCollection>,
    val cuePoints: List<CuePoint>,
) {
    val sourceCollections: Map<DeliveryType, SourceCollection> = sources.associateBy { it.deliveryType }

    val id: String get() = properties["id"] as? String ?: ""
    val name: String? get() = properties["name"] as? String
    val durationLong: Long get() = (properties["duration"] as? Number)?.toLong() ?: -1L

    @Suppress("UNCHECKED_CAST")
    fun customFields(): Map<String, Any>? = properties["customFields"] as? Map<String, Any>

    /** A video with no duration is a live stream. */
    fun isLiveVideo(): Boolean = durationLong <= 0
}
