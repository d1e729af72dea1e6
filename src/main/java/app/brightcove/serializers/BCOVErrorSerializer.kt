/*
 * Converts BCOVError to and from JSON by hand, using four string fields named in the descriptor.
 * Decoding reads the whole input as one JSON element, so it depends on a JSON decoder, and it
 * fills each field leniently through getStringOrEmpty. Encoding writes the same four fields by
 * descriptor index, so the indices in serialize must follow the element order in the descriptor.
 */
package app.brightcove.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.brightcove.model.BCOVError
import util.asJsonDecoder

internal class BCOVErrorSerializer : KSerializer<BCOVError> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("tv.accedo.elevate.service.brightcove.model.BCOVError") {
            element("client_geo", String.serializer().descriptor)
            element("error_code", String.serializer().descriptor)
            element("error_subcode", String.serializer().descriptor)
            element("message", String.serializer().descriptor)
        }

    // Missing keys or non-primitive values fall back to an empty string.
    private fun JsonObject.getStringOrEmpty(key: String) = runCatching {
        // getValue throws for a missing key and jsonPrimitive throws for an object or array, and
        // runCatching catches both. A JSON null is a primitive, so it yields the text "null"
        // rather than an empty string.
        getValue(key).jsonPrimitive.content
    }.getOrDefault("")

    override fun deserialize(decoder: Decoder): BCOVError {
        // jsonObject throws if the payload is not a JSON object, and that failure is not caught
        // here.
        val jsonObject = decoder.asJsonDecoder().decodeJsonElement().jsonObject
        return BCOVError(
            clientGeo = jsonObject.getStringOrEmpty("client_geo"),
            errorCode = jsonObject.getStringOrEmpty("error_code"),
            errorSubcode = jsonObject.getStringOrEmpty("error_subcode"),
            message = jsonObject.getStringOrEmpty("message"),
        )
    }

    override fun serialize(encoder: Encoder, value: BCOVError) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.clientGeo)
            encodeStringElement(descriptor, 1, value.errorCode)
            encodeStringElement(descriptor, 2, value.errorSubcode)
            encodeStringElement(descriptor, 3, value.message)
        }
    }
}
