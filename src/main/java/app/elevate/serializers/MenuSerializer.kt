/*
 * Turns one JSON menu entry into a NavMenu by reading each field by name from the whole element,
 * so an absent or JSON-null field falls back to an empty string, false or Page.DEFAULT. The page
 * field is decoded through PageSerializer with the same Json settings as the caller. Encoding
 * always fails.
 */
package app.elevate.serializers

import app.control.model.NavMenu
import app.control.model.Page
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Decode-only serializer of a CMS menu item entry (its page put in place) into a NavMenu. */
object MenuSerializer : KSerializer<NavMenu> {

    /**
     * Borrows NavMenu's generated descriptor, so tools that inspect the schema see NavMenu's shape
     * even though decoding is written by hand here.
     */
    override val descriptor: SerialDescriptor = NavMenu.serializer().descriptor

    override fun deserialize(decoder: Decoder): NavMenu {
        val json = (decoder as JsonDecoder).json
        // Throws if the entry is not a JSON object; a field holding an object or array where a
        // primitive is read throws too.
        val root = decoder.decodeJsonElement().jsonObject
        return NavMenu(
            title = root["title"]?.jsonPrimitive?.contentOrNull ?: "",
            icon = root["icon"]?.jsonPrimitive?.contentOrNull ?: "",
            page = root["page"]?.let { json.decodeFromJsonElement(PageSerializer, it) } ?: Page.DEFAULT,
            hiddenWhenUserAuthenticated = root["hiddenWhenUserAuthenticated"]?.jsonPrimitive?.booleanOrNull ?: false,
            requireAuthentication = root["requireAuthentication"]?.jsonPrimitive?.booleanOrNull ?: false,
        )
    }

    override fun serialize(encoder: Encoder, value: NavMenu) {
        error("Serialization is not supported")
    }
}
