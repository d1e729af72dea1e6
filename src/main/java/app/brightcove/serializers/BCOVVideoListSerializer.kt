/*
 * Decodes a video list response whose top-level object may hold a "videos" array and an "errors"
 * array, and hands each item to the injected per-item serializers. Items are decoded through the
 * shared JsonProvider.json instance rather than the incoming decoder, so that instance's settings
 * apply to them. Encoding writes only the videos element.
 */
package app.brightcove.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import app.brightcove.model.BCOVVideoList
import serialization.JsonProvider
import util.asJsonDecoder

internal class BCOVVideoListSerializer(
    private val videoSerializer: BrightcoveVideoSerializer,
    private val errorSerializer: BCOVErrorSerializer,
) : KSerializer<BCOVVideoList> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("tv.accedo.elevate.service.brightcove.model.BCOVVideoList") {
            element("errors", ListSerializer(errorSerializer).descriptor)
            element("videos", ListSerializer(videoSerializer).descriptor)
        }

    override fun deserialize(decoder: Decoder): BCOVVideoList {
        val jsonObject = decoder.asJsonDecoder().decodeJsonElement().jsonObject
        // A missing key gives null, which becomes an empty list below. A key that is present but
        // not an array, including a JSON null, makes jsonArray throw.
        val videoArray = jsonObject["videos"]?.jsonArray
        val errorArray = jsonObject["errors"]?.jsonArray

        val videos = videoArray?.map {
            JsonProvider.json.decodeFromJsonElement(videoSerializer, it)
        } ?: listOf()
        val errors = errorArray?.map {
            JsonProvider.json.decodeFromJsonElement(errorSerializer, it)
        } ?: listOf()

        return BCOVVideoList(
            videos = videos,
            errors = errors
        )
    }

    // Only the videos are written; errors are not serialized.
    override fun serialize(encoder: Encoder, value: BCOVVideoList) {
        val videos = value.videos
        // The whole list is written as the "videos" element of the descriptor.
        encoder.encodeStructure(descriptor) {
            // Index 1 must stay aligned with the position of the "videos" element in the
            // descriptor above.
            encodeSerializableElement(descriptor, 1, ListSerializer(videoSerializer), videos)
        }
    }
}
