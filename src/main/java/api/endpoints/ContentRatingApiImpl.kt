/*
 * Wraps three rating endpoints over one Ktor client that is built once in the constructor. The
 * client gets fixed headers, auth data and a serializers module for the rating response types.
 * Each method then only sets a path, an optional JSON body and a per-call header, and decodes the
 * reply. The constructor also reads a session value into userToken and starts a background load
 * that receives this instance.
 */
package api.endpoints

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.path
import app.repository2.LocalUserAuthDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.modules.SerializersModule
import tv.accedo.elevate.domain.model.rating.RatingIdResponse
import tv.accedo.elevate.domain.model.rating.RatingIdResponseInner
import tv.accedo.elevate.domain.model.rating.RatingResponse
import tv.accedo.elevate.domain.model.rating.RatingStatus
import tv.accedo.elevate.domain.model.rating.RatingVisibilityResponse
import app.auth2.AuthRefresher.createClient
import app.account2.GatewaySessionSupplier as SessionProvider

class ContentRatingApiImpl(
    baseUrl: String,
    sessionProvider: SessionProvider,
    authTokenManager: LocalUserAuthDataSource,
) : ContentRatingApi {

    private val apiClient: HttpClient
    internal var userToken: String

    init {
        // Handed to createClient as the client's fixed headers. Each method adds its own per-call
        // header on top of these.
        val customHeaders = mapOf(
            "Content-Type" to "application/json",
            "User-Agent" to "1001/2.16.1",
            "x-os" to "Android",
        )

        // Registers the four rating response types as contextual serializers, so the client's JSON
        // setup can decode them.
        val customSerializersModule = SerializersModule {

            contextual(RatingIdResponse::class, RatingIdResponse.serializer())
            contextual(RatingVisibilityResponse::class, RatingVisibilityResponse.serializer())
            contextual(RatingIdResponseInner::class, RatingIdResponseInner.serializer())
            contextual(RatingResponse::class, RatingResponse.serializer())

        }

        apiClient = createClient(
            baseUrl,
            customHeaders,
            authTokenManager,
            sessionProvider,
            customSerializersModule,
        )
        // If the session supplier throws or yields null, userToken falls back to an empty string
        // instead of failing construction.
        userToken = runCatching {
            sessionProvider()
        }.getOrNull() ?: ""

        // Runs last, after apiClient and userToken are assigned, because the loader receives this
        // instance. The scope is not stored, so the constructor returns without waiting for the
        // load.
        CoroutineScope(Dispatchers.IO).launch {
            ContentRatingLoader(
                this@ContentRatingApiImpl,
                sessionProvider
            ).load()

        }
    }

    override suspend fun shouldShowRatingPrompt(userId: String): RatingVisibilityResponse {
        return apiClient.get {
            url {
                // Each argument becomes one path segment, so userId "u1" gives profile/ratings/u1
                // under the client's base URL.
                path("profile/ratings", userId)
                header("x-add-custom-headers", "true")
            }
        }.body<RatingVisibilityResponse>()
    }

    override suspend fun sendRating(
        userId: String,
        ratingStatus: RatingStatus,
        ratingScore: Int,
    ): RatingResponse {
        return apiClient.post {
            // With ratingScore 4, the body is {"status": ratingStatus.value, "rating": 4}.
            val ratingBody = buildJsonObject {
                put("status", ratingStatus.value)
                put("rating", ratingScore)
            }
            url {
                path("profile/ratings", userId)
                // setBody and header act on the enclosing request builder, even though they sit
                // inside the url block.
                setBody(ratingBody)
                header("x-add-custom-headers", "true")
            }
        }.body<RatingResponse>()
    }

    override suspend fun sendRatingSession(
        contentType: String,
        contentId: String,
        seasonId: String,
        episodeId: String,
    ): RatingIdResponse {
        // Unlike the other calls, no user id goes in the path. The four ids are sent in the body
        // exactly as given, empty strings included.
        return apiClient.post {
            val sessionBody = buildJsonObject {
                put("contentId", contentId)
                put("contentType", contentType)
                put("seasonId", seasonId)
                put("episodeId", episodeId)
            }
            url {
                path("profile/ratings/rating-session")
                setBody(sessionBody)
                header("x-add-custom-headers", "true")
            }
        }.body<RatingIdResponse>()
    }

}
