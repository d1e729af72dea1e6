// Stand-in for the OVP playback API (video by id, as the Brightcove catalog asks for it) and the middleware's
// content-token call that authorizes it, served from stubs/data/backend/playback.json. The geo rule is the
// playback API's: a video limited to some countries answers 403 CLIENT_GEO to a client elsewhere (the client's
// country is the data file's "clientCountry").
package stubs.backend

import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class PlaybackHandlers(private val s: BackendStore, private val dataDir: File) {
    /** Content tokens handed out, each for one video id. */
    private val contentTokens = mutableMapOf<String, String>()

    private fun data(): JsonObject = Json.parseToJsonElement(File(dataDir, "playback.json").readText()).jsonObject

    /** POST /svod/users/token {"videoId"}: a content token for that video (AuthTokenResponse). */
    fun contentToken(call: Call): Reply {
        val videoId = call.require("videoId")
        val token = s.nextId("content-token")
        contentTokens[token] = videoId
        return Reply(200, buildJsonObject { put("token", token) })
    }

    /** GET /accounts/{account}/videos/{id} with "Authorization: BCOV-Policy <key>" and "BCOV-Auth: <content token>". */
    fun video(call: Call): Reply {
        val data = data()
        val videoId = call.param("id")
        if (call.param("account") != data["accountId"]!!.jsonPrimitive.content) return error(404, "RESOURCE_NOT_FOUND", null)
        if (call.header("Authorization") != "BCOV-Policy ${data["policyKey"]!!.jsonPrimitive.content}") return error(401, "INVALID_POLICY_KEY", null)
        if (contentTokens[call.header("BCOV-Auth") ?: ""] != videoId) return error(403, "ACCESS_DENIED", "TOKEN_REQUIRED")
        val video = data["videos"]!!.jsonArray.map { it.jsonObject }.firstOrNull { it["id"]!!.jsonPrimitive.content == videoId }
            ?: return error(404, "VIDEO_NOT_FOUND", null)
        val countries = video["geo"]?.jsonObject?.get("countries")?.jsonArray?.map { it.jsonPrimitive.content }
        if (countries != null && data["clientCountry"]!!.jsonPrimitive.content !in countries) return error(403, "ACCESS_DENIED", "CLIENT_GEO")
        return Reply(200, JsonObject(video - "geo"))
    }

    private fun error(status: Int, code: String, subcode: String?) = Reply(status, buildJsonArray {
        add(buildJsonObject {
            put("error_code", code)
            subcode?.let { put("error_subcode", it) }
            put("message", "$code${subcode?.let { " $it" } ?: ""}")
        })
    })
}
