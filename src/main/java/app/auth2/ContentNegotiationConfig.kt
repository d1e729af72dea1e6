/*
 * Registers a kotlinx JSON converter for application/json bodies, using a Json instance configured
 * by JsonSettings.
 */
package app.auth2

import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

internal class ContentNegotiationConfig(
    private val json: SerializersModule?
) : (io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig) -> Unit {
    override fun invoke(contentNegotiationCfg: io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig) {
        // A new Json instance is built each time this config runs; a null module leaves the
        // default serializers in place.
        val converter = Json(builderAction = JsonSettings(json))

        contentNegotiationCfg.register(
            contentType = ContentType.Application.Json,
            converter = KotlinxSerializationConverter(converter)
        )
    }
}
