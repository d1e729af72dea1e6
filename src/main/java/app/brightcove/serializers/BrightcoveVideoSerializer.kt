/*
 * Decodes an OVP video in two passes. The element is first read as a raw JSON object, and its
 * custom_fields are rewritten so that locale-suffixed keys replace their base keys. The rewritten
 * object is then handed to MwBCOVVideo's generated serializer. Encoding skips the locale step
 * entirely.
 */
package app.brightcove.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import login.model.MwBCOVVideo
import util.asJsonDecoder

/** Decodes an OVP video for one locale: a custom field "<key>_<locale>" stands in for "<key>" when present. */
internal class BrightcoveVideoSerializer(private val locale: String) : KSerializer<MwBCOVVideo> {
    override val descriptor: SerialDescriptor = MwBCOVVideo.serializer().descriptor

    override fun deserialize(decoder: Decoder): MwBCOVVideo {
        val video = decoder.asJsonDecoder().decodeJsonElement().jsonObject
        // If custom_fields is missing or is not an object, an empty map is used.
        val fields = (video["custom_fields"] as? JsonObject).orEmpty()
        // On a map plus, the entries on the right win. With locale "ar", {title: "A", title_ar:
        // "B"} becomes {title: "B"}.
        val localized = fields.filterKeys { !it.endsWith("_$locale") } +
            fields.filterKeys { it.endsWith("_$locale") }.mapKeys { it.key.removeSuffix("_$locale") }
        // Each field value becomes a string primitive of its content. An object or array value has
        // no primitive content, so it becomes JSON null.
        return decoder.asJsonDecoder().json.decodeFromJsonElement(
            MwBCOVVideo.serializer(),
            JsonObject(video + ("custom_fields" to JsonObject(localized.mapValues { JsonPrimitive((it.value as? JsonPrimitive)?.content) }))),
        )
    }

    /**
     * Writes the video through the generated serializer, with no locale suffixes added back.
     */
    override fun serialize(encoder: Encoder, value: MwBCOVVideo) = MwBCOVVideo.serializer().serialize(encoder, value)
}
