/*
 * Builds JSON POST requests for a content-recommendation and search service and decodes the
 * replies. A shared HTTP client made by AuthRefresher carries fixed headers and the local auth
 * data source. Each of the three methods posts a body naming a resource, the current appKey and a
 * params object. The appKey is read once at construction and then read again on a background
 * coroutine, so requests made before that finishes use the first value. Language codes are reduced
 * to two names by languageOf before sending.
 */
package app.jump.api

import brightcove.JumpTvAppKeyProvider
import app.repository2.LocalUserAuthDataSource
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import app.jump.model.JumpRecommendations as AssetListResponse
import app.jump.model.JumpSearchResults as ContentQueryResponse
import app.auth2.AuthRefresher
import tv.accedo.elevate.domain.model.muid.Platform

class JumpTvApiImpl(
    baseUrl: String,
    appVersion: String,
    private val appKeyProvider: JumpTvAppKeyProvider,
    authTokenManager: LocalUserAuthDataSource,
) : ContentSearchApi {

    // HTTP client with the default headers sent on every request.
    private val client = AuthRefresher.createClient(
        defaultUrl = baseUrl,
        extraConfig = mapOf(
            "Connection" to "keep-alive",
            "User-Agent" to "1001/$appVersion",
            "platform" to Platform.ANDROID.name,
        ),
        authTokenManager = authTokenManager,
    )

    /**
     * Falls back to an empty string when the provider throws or returns null, so construction does
     * not fail when no key is available.
     */
    private var appKey: String = runCatching { appKeyProvider() }.getOrNull() ?: ""

    init {
        // Refreshes the app key in the background.
        CoroutineScope(Dispatchers.IO).launch {
            // Overwrites the key only on a non-null result, so a failure here leaves the
            // constructor's value in place.
            runCatching { appKeyProvider() }.getOrNull()?.let { appKey = it }
        }
    }

    /**
     * Only the exact code "ar" selects "arabic"; any other value, such as "en", "AR" or an empty
     * string, becomes "english".
     */
    private fun languageOf(language: String): String = if (language == "ar") "arabic" else "english"

    override suspend fun getRecommendations(
        subscriberId: String?,
        id: String,
        language: String,
    ): AssetListResponse {
        val response = client.post {
            url {
                setBody(
                    buildJsonObject {
                        put("resource", "ConfiguredLane")
                        put("appKey", appKey)
                        putJsonObject("params") {
                            put("id", id)
                            // A null subscriberId is sent as the text "null", while an empty one
                            // is sent as an empty string.
                            put("subscriberId", subscriberId.toString())
                            put("language", languageOf(language))
                        }
                    }
                )
                header("x-add-custom-headers", true)
            }
        }
        // Decodes the JSON reply into the declared return type; decoding or transport errors
        // propagate to the caller.
        return response.body()
    }

    override suspend fun getAssetRecommendations(
        subscriberId: String?,
        contentId: String,
        language: String,
    ): AssetListResponse {
        val response = client.post {
            url {
                setBody(
                    buildJsonObject {
                        put("resource", "contentSimilarity")
                        put("appKey", appKey)
                        putJsonObject("params") {
                            put("subscriberId", subscriberId.toString())
                            put("contentId", contentId)
                            put("include_premium_content", true)
                            put("language", languageOf(language))
                        }
                    }
                )
                header("x-add-custom-headers", true)
            }
        }
        return response.body()
    }

    override suspend fun getSearch(
        subscriberId: String?,
        patterns: String,
        language: String,
    ): ContentQueryResponse {
        val response = client.post {
            url {
                setBody(
                    buildJsonObject {
                        put("resource", "search")
                        put("appKey", appKey)
                        putJsonObject("params") {
                            // Unlike the other two methods, an empty subscriberId is also sent as
                            // "null" here, not as an empty string.
                            if (subscriberId.isNullOrEmpty()) {
                                put("subscriberId", "null")
                            } else {
                                put("subscriberId", subscriberId)
                            }
                            put("patterns", patterns)
                            put("language", languageOf(language))
                            put("include_premium_content", true)
                        }
                    }
                )
                header("x-add-custom-headers", true)
            }
        }
        return response.body()
    }
}
