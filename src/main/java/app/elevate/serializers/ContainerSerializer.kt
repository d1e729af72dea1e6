/*
 * Reads a container straight from the CMS JSON tree instead of through Container2's generated
 * field mapping. It pulls named keys out of the object, maps the template string onto a
 * ContainerType, and builds each item from its own object. The private text helper turns any
 * absent or null key into an empty string, so the decoded model never holds nulls. Encoding always
 * throws.
 */
package app.elevate.serializers

import app.control.model.Container2
import app.control.model.ItemDto
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Decode-only serializer of a CMS container entry (with its items put in place) into a Container2. */
object ContainerSerializer : KSerializer<Container2> {

    /**
     * Borrowed from the generated serializer, so it describes Container2's own fields even though
     * decoding reads different JSON keys.
     */
    override val descriptor: SerialDescriptor = Container2.serializer().descriptor

    override fun deserialize(decoder: Decoder): Container2 {
        // The cast works only under the Json format; any other decoder fails with
        // ClassCastException.
        val root = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        // The id comes from the nested _meta.id, so {"_meta":{"id":"c1"}} gives "c1". Template
        // names must match exactly, and an unknown or missing template becomes EMPTY_HORIZONTAL. A
        // missing items key gives an empty list, while an items value that is not an array throws.
        return Container2(
            id = root.text("_meta", "id"),
            title = root.text("displaytext"),
            subtitle = root.text("subtitle"),
            type = when (root.text("template")) {
                "elevate-hero" -> Container2.ContainerType.HERO
                "elevate-carousel-continue-watching" -> Container2.ContainerType.CONTINUE_WATCHING
                "elevate-carousel-portrait" -> Container2.ContainerType.POSTER_HORIZONTAL
                "elevate-carousel-landscape" -> Container2.ContainerType.LANDSCAPE_HORIZONTAL
                "elevate-carousel-category" -> Container2.ContainerType.CATEGORY_HORIZONTAL
                "elevate-carousel-mixed" -> Container2.ContainerType.MIXED_HORIZONTAL
                "elevate-list-portrait" -> Container2.ContainerType.POSTER_VERTICAL
                "elevate-list-landscape" -> Container2.ContainerType.LANDSCAPE_VERTICAL
                "elevate-grid-portrait" -> Container2.ContainerType.POSTER_GRID
                "elevate-grid-landscape" -> Container2.ContainerType.LANDSCAPE_GRID
                else -> Container2.ContainerType.EMPTY_HORIZONTAL
            },
            query = root.text("query"),
            items = root["items"]?.jsonArray?.map { element ->
                val item = element.jsonObject
                // The item type is matched after upper-casing, so "show" gives SHOW. An unknown or
                // missing type reads as "" or matches no entry, and falls back to MOVIE.
                ItemDto(
                    id = item.text("_meta", "id"),
                    title = item.text("title"),
                    imageUrl = item.text("image"),
                    type = ItemDto.Type.entries.firstOrNull { it.name == item.text("type").uppercase() } ?: ItemDto.Type.MOVIE,
                )
            } ?: emptyList(),
        )
    }

    override fun serialize(encoder: Encoder, value: Container2) {
        // Always throws IllegalStateException, so a Container2 can never be encoded through this
        // serializer.
        error("Serialization is not supported")
    }

    private fun JsonObject.text(key: String, inner: String? = null): String {
        // With an inner key, the value is read one level down. If the outer value is not an
        // object, jsonObject throws.
        val value = if (inner == null) this[key] else this[key]?.jsonObject?.get(inner)
        // contentOrNull maps JSON null to null, which becomes "". A number yields its text, so 5
        // gives "5". An object or array value throws from jsonPrimitive.
        return value?.jsonPrimitive?.contentOrNull ?: ""
    }
}
