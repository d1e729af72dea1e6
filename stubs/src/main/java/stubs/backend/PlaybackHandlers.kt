// Stand-in for the OVP playback API (video by id, as the Brightcove catalog asks for it) and the middleware's
// content-token call that authorizes it. The videos are the catalogue's (catalogue.json, as CatalogueHandlers
// serves them), the account and policy key the CMS configuration's (metadata.json). The geo rule is the playback
// API's: a video whose "geo" limits it to some countries answers 403 CLIENT_GEO to a client elsewhere (the stand-in's
// clients are in CLIENT_COUNTRY).
package stubs.backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Hands out in-memory content tokens, each bound to one video id, and serves a catalogue video
 * only when the account, policy key and token all match and the fixed client country passes the
 * video's geo list; failures return a one-element JSON error array.
 */
class PlaybackHandlers(private val s: BackendStore, private val catalogue: CatalogueHandlers) {
    /** Content tokens handed out, each for one video id. */
    private val contentTokens = mutableMapOf<String, String>()

    /** POST /svod/users/token {"videoId"}: a content token for that video (AuthTokenResponse). */
    fun contentToken(call: Call): Reply {
        val videoId = call.require("videoId")
        val token = s.nextId("content-token")
        contentTokens[token] = videoId
        return Reply(200, buildJsonObject { put("token", token) })
    }

    /** GET /accounts/{account}/videos/{id} with "Authorization: BCOV-Policy <key>" and "BCOV-Auth: <content token>". */
    fun video(call: Call): Reply {
        val videoId = call.param("id")
        if (call.param("account") != s.metadata["brightcoveAccountId"]!!.jsonPrimitive.content) return error(404, "RESOURCE_NOT_FOUND", null)
        if (call.header("Authorization") != "BCOV-Policy ${s.metadata["brightcovePolicyKey"]!!.jsonPrimitive.content}") return error(401, "INVALID_POLICY_KEY", null)
        if (contentTokens[call.header("BCOV-Auth") ?: ""] != videoId) return error(403, "ACCESS_DENIED", "TOKEN_REQUIRED")
        val video = catalogue.video(videoId) ?: return error(404, "VIDEO_NOT_FOUND", null)
        val countries = video["geo"]?.jsonObject?.get("countries")?.jsonArray?.map { it.jsonPrimitive.content }
        if (countries != null && CLIENT_COUNTRY !in countries) return error(403, "ACCESS_DENIED", "CLIENT_GEO")
        return Reply(200, JsonObject(video - "geo"))
    }

    private fun error(status: Int, code: String, subcode: String?) = Reply(status, buildJsonArray {
        add(buildJsonObject {
            put("error_code", code)
            subcode?.let { put("error_subcode", it) }
            put("message", "$code${subcode?.let { " $it" } ?: ""}")
        })
    })

    private companion object {
        /** The country the playback API places the stand-in's clients in. */
        const val CLIENT_COUNTRY = "AE"
    }
}
