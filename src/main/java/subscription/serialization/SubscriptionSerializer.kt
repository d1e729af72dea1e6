/*
 * Decodes one subscription JSON object into a Subscription field by field, reading each key from a
 * JSON tree. Every read is wrapped in runCatching, so a missing key, a wrong value type or an
 * unknown name only resets that one field. Strings fall back to an empty string, the price to
 * -1.0, the package code to 0, and the enum-like fields to null. The descriptor lists the same
 * keys, but encoding is refused.
 */
package subscription.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.serializer
import tv.accedo.elevate.domain.model.subscription.ErrorType
import tv.accedo.elevate.domain.model.subscription.Subscription
import tv.accedo.elevate.domain.model.subscription.SubscriptionPaymentMethod
import tv.accedo.elevate.domain.model.subscription.SubscriptionSource
import tv.accedo.elevate.domain.model.subscription.SubscriptionStatus
import tv.accedo.elevate.domain.model.subscription.SubscriptionType

class SubscriptionSerializer : KSerializer<Subscription> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("custom.elevatemap.subscription") {
            element("code", String.serializer().nullable.descriptor)
            element("endDate", String.serializer().nullable.descriptor)
            element("priceCharged", Double.serializer().nullable.descriptor)
            element("startDate", String.serializer().nullable.descriptor)
            element("currencyCode", String.serializer().nullable.descriptor)
            element("type", serializer<SubscriptionType>().nullable.descriptor)
            element("status", String.serializer().nullable.descriptor)
            element("source", serializer<SubscriptionSource>().nullable.descriptor)
            element("error", ErrorType.serializer().nullable.descriptor)
            // This key is snake_case, unlike the others, and matches the key read for packageCode.
            element("package_code", Int.serializer().nullable.descriptor)
            element("paymentMethod", String.serializer().nullable.descriptor)
        }

    /**
     * getValue throws when the key is absent, and jsonPrimitive throws for an object or array
     * value. The runCatching around each call turns both into that field's default.
     */
    private fun JsonObject.getPrimitive(key: String) = getValue(key).jsonPrimitive

    // Missing or malformed fields fall back to defaults instead of failing the whole object.
    override fun deserialize(decoder: Decoder): Subscription {
        // This cast sits outside any runCatching, so a non-JSON decoder fails the whole call.
        decoder as JsonDecoder
        val json = decoder.decodeJsonElement().jsonObject
        // A JSON null has no content (contentOrNull is null), so the string fields get the
        // default.
        val code = runCatching { json.getPrimitive("code").contentOrNull }.getOrNull() ?: ""
        val endDate = runCatching { json.getPrimitive("endDate").contentOrNull }.getOrNull() ?: ""
        val priceCharged =
            runCatching { json.getPrimitive("priceCharged").content.toDouble() }.getOrElse { -1.0 }
        // toInt needs an integer literal, so 3.0 or "abc" gives 0.
        val packageCode = runCatching { json.getPrimitive("package_code").content.toInt() }.getOrElse { 0 }
        val startDate = runCatching { json.getPrimitive("startDate").contentOrNull }.getOrNull() ?: ""
        val currencyCode = runCatching { json.getPrimitive("currencyCode").contentOrNull }.getOrNull() ?: ""
        // valueOf matches constant names exactly, including case. Any other text, or null, leaves
        // type null.
        val type =
            runCatching { SubscriptionType.valueOf(json.getPrimitive("type").content) }.getOrNull()
        // Any exception thrown by fromString, or by a missing key, leaves status null.
        val status = runCatching { SubscriptionStatus.fromString(json.getPrimitive("status").content) }.getOrNull()
        val source =
            runCatching { SubscriptionSource.valueOf(json.getPrimitive("source").content) }.getOrNull()
        val error =
            runCatching { ErrorType.valueOf(json.getPrimitive("error").content) }.getOrNull()
        val paymentMethod = runCatching {
            SubscriptionPaymentMethod.fromString(json.getPrimitive("paymentMethod").content)
        }.getOrNull()
        // The arguments are positional, so their order must follow Subscription's constructor.
        // Note that packageCode comes last here, although its key is listed before paymentMethod
        // in the descriptor.
        return Subscription(
            code,
            endDate,
            priceCharged,
            startDate,
            currencyCode,
            type,
            status,
            source,
            error,
            paymentMethod,
            packageCode
        )
    }

    override fun serialize(encoder: Encoder, value: Subscription) {
        // error throws IllegalStateException, so SubscriptionListSerializer.serialize also fails
        // as soon as it reaches an element.
        error("Serialization is not supported")
    }

}
