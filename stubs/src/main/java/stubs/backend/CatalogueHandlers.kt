// Stand-in for the catalogue's servers: the OVP playback API (videos by id, by field search, playlists;
// header "Authorization: BCOV-Policy <key>") and the JumpTV API (one POST naming a resource: configured
// rails, similar content, search), both served from stubs/data/backend/catalogue.json.
package stubs.backend

import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class CatalogueHandlers(dataDir: File) {
    private val data = Json.parseToJsonElement(File(dataDir, "catalogue.json").readText()).jsonObject
    private val videos = data["videos"]!!.jsonArray.map { it.jsonObject }
    private val playlists = data["playlists"]!!.jsonObject.mapValues { (_, ids) -> ids.jsonArray.map { it.jsonPrimitive.content } }

    private val adPod = File(dataDir, "vmap.xml").readText()

    /**
     * GET /ads/vmap?content={id}: a VMAP document with one break of the ad pod in vmap.xml at each of the video's
     * "ad_breaks" offsets (none for a video without them); 404 VIDEO_NOT_FOUND for an unknown video.
     */
    fun vmap(call: Call): Reply {
        val id = call.query["content"].orEmpty()
        val offsets = video(id)?.get("ad_breaks")?.jsonArray ?: if (video(id) != null) JsonArray(emptyList())
            else throw ApiError(404, "VIDEO_NOT_FOUND", "No video $id")
        val breaks = offsets.mapIndexed { i, offset ->
            "<vmap:AdBreak timeOffset=\"${offset.jsonPrimitive.content}\" breakType=\"linear\" breakId=\"break-$i\">$adPod</vmap:AdBreak>"
        }
        return Reply(200, JsonObject(emptyMap()),
            "<vmap:VMAP version=\"1.0\" xmlns:vmap=\"http://www.iab.net/videosuite/vmap\">${breaks.joinToString("")}</vmap:VMAP>")
    }

    private fun JsonObject.field(key: String) = (this["custom_fields"] as? JsonObject)?.get(key)?.jsonPrimitive?.contentOrNull
    fun video(id: String) = videos.firstOrNull { it["id"]!!.jsonPrimitive.content == id }
    private fun page(list: List<JsonObject>, call: Call) =
        list.drop(call.query["offset"]?.toIntOrNull() ?: 0).take(call.query["limit"]?.toIntOrNull() ?: 20)

    private fun checkPolicy(call: Call) {
        // Any text after "BCOV-Policy " is accepted and the key is never compared with anything,
        // unlike the real Playback API, which answers 401 INVALID_POLICY_KEY for a key it does not
        // accept.
        if (call.header("Authorization")?.startsWith("BCOV-Policy ") != true)
            throw ApiError(401, "INVALID_POLICY_KEY", "BCOV-Policy header required")
    }

    /** GET /{account}/videos/{id}: one video, 404 VIDEO_NOT_FOUND when unknown. */
    fun videoById(call: Call): Reply {
        checkPolicy(call)
        // The {account} path segment is never read, so every account gets the same videos, unlike
        // the real Playback API, which serves only the videos of the account named in the path.
        return Reply(200, video(call.param("id")) ?: throw ApiError(404, "VIDEO_NOT_FOUND", "No video ${call.param("id")}"))
    }

    /** GET /{account}/videos?q=+key:value +key:value&limit&offset: the videos whose custom fields match every term. */
    fun searchVideos(call: Call): Reply {
        checkPolicy(call)
        val terms = call.query["q"].orEmpty().split(' ').filter { it.isNotBlank() }
            .map { it.removePrefix("+").split(':', limit = 2).let { (k, v) -> k to v } }
        val found = videos.filter { v -> terms.all { (k, value) -> v.field(k) == value } }
        return Reply(200, buildJsonObject { put("videos", JsonArray(page(found, call))) })
    }

    /** GET /{account}/playlists/{id}?offset&limit: a page of the playlist's videos. */
    fun playlist(call: Call): Reply {
        checkPolicy(call)
        val ids = playlists[call.param("id")] ?: throw ApiError(404, "RESOURCE_NOT_FOUND", "No playlist ${call.param("id")}")
        return Reply(200, buildJsonObject { put("videos", JsonArray(page(ids.mapNotNull(::video), call))) })
    }

    /** POST / {resource, appKey, params}: ConfiguredLane (all titles), contentSimilarity (same genre), search (title contains patterns). */
    fun jump(call: Call): Reply {
        val params = call.body["params"] as? JsonObject ?: throw ApiError(400, "MISSING_FIELDS", "params is required")
        fun param(name: String) = (params[name] as? JsonPrimitive)?.contentOrNull.orEmpty()
        val titles = videos.filter { it.field("1001assettypeinternal") in setOf("movie", "container") }
        val found = when ((call.body["resource"] as? JsonPrimitive)?.contentOrNull) {
            "ConfiguredLane" -> titles
            "contentSimilarity" -> video(param("contentId"))?.let { seed ->
                titles.filter { it != seed && it.field("1001genre") == seed.field("1001genre") }
            }.orEmpty()
            "search" -> titles.filter { it["name"]!!.jsonPrimitive.content.contains(param("patterns"), ignoreCase = true) }
            else -> throw ApiError(400, "UNKNOWN_RESOURCE", "Unknown resource")
        }
        return Reply(200, buildJsonObject {
            put("statusCode", 200)
            put("result", JsonArray(found.mapIndexed { rank, v ->
                val show = v.field("1001assettypeinternal") == "container"
                buildJsonObject {
                    put("contentId", v["id"]!!.jsonPrimitive.content)
                    put("title", v["name"]!!.jsonPrimitive.content)
                    put("rank", rank)
                    put("contentType", if (show) "container" else "movie")
                    put("contenttypeexternal", if (show) v.field("1001assettypeexternal") ?: "Series" else "Movie")
                }
            }))
        })
    }
}
