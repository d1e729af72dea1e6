package app.auth2

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

internal class ContentNegotiationConfig(
    private val json: SerializersModule?
) : (ContentNegotiation.Config) -> Unit {
    override fun invoke(contentNegotiationCfg: ContentNegotiation.Config) {
        // Builds a new Json instance on each config call.
        val converter = Json(builderAction = JsonSettings(json))

        // Only application/json bodies go through this converter.
        contentNegotiationCfg.register(
            contentType = ContentType.Application.Json,
            converter = KotlinxSerializationConverter(converter)
        )
    }
}
