/*
 * Turns a JSON object with a "subscriptions" array into an ActiveSubscriptionResponse by decoding
 * each array entry with the injected SubscriptionSerializer. Entries are decoded with the shared
 * appJson configuration, not the calling decoder's settings. Encoding goes the other way through
 * the same per-item serializer.
 */
package subscription.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeCollection
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import app.serialization.appJson
import tv.accedo.elevate.domain.model.subscription.ActiveSubscriptionResponse

class SubscriptionListSerializer(
    private val subscriptionSerializer: SubscriptionSerializer,
) :
    KSerializer<ActiveSubscriptionResponse> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("custom.elevatemap.subscription.list") {
            element("subscriptions", ListSerializer(subscriptionSerializer).descriptor)
        }

    override fun deserialize(decoder: Decoder): ActiveSubscriptionResponse {
        // Reading the input as a JSON tree needs a JsonDecoder, so any other format fails here
        // with a ClassCastException.
        decoder as JsonDecoder
        val json = decoder.decodeJsonElement().jsonObject
        // A missing key gives an empty list. A "subscriptions" value that is not an array makes
        // jsonArray throw.
        val subscriptions = json["subscriptions"]?.jsonArray?.map {
            appJson.decodeFromJsonElement(subscriptionSerializer, it)
        } ?: listOf()
        return ActiveSubscriptionResponse(subscriptions)
    }

    override fun serialize(encoder: Encoder, value: ActiveSubscriptionResponse) {
        val list = value.subscriptions
        // The items are written straight in as collection elements, with no "subscriptions" key
        // around them.
        encoder.encodeCollection(descriptor, list) { index, element ->
            encodeSerializableElement(descriptor, index, subscriptionSerializer, element)
        }
    }
}
