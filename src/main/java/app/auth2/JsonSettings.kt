/*
 * Configures a tolerant Json format: defaults are encoded, unknown keys are skipped, unsuitable
 * values fall back to defaults, parsing is lenient, and null properties are left out when
 * encoding.
 */
package app.auth2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule

internal class JsonSettings(
    private val json: SerializersModule?,
) : (JsonBuilder) -> Unit {

    @OptIn(ExperimentalSerializationApi::class)
    override fun invoke(builder: JsonBuilder) {
        builder.encodeDefaults = true
        builder.ignoreUnknownKeys = true
        builder.coerceInputValues = true
        builder.isLenient = true
        builder.explicitNulls = false

        // A null module keeps the builder's existing serializers module.
        json?.let {
            builder.serializersModule = it
        }
    }
}
