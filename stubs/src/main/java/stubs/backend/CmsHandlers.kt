// Stand-in for the app's CMS and middleware servers, the CMS part: application session, status,
// configuration metadata, assets, locales and content entries (dictionary, theme, menus, pages,
// containers, route mappings) and the client's log events.
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

class CmsHandlers(private val s: BackendStore) {

    /** GET /cms/session: a session key for the X-Session header of later calls. */
    fun session(call: Call): Reply {
        call.header("X-Application-Key") ?: throw ApiError(400, "MISSING_APPLICATION_KEY", "X-Application-Key is required")
        val key = s.nextId("cms-session")
        s.cmsSessions += key
        return Reply(200, buildJsonObject {
            put("sessionKey", key)
            put("expiration", System.currentTimeMillis() + 3_600_000)
        })
    }

    /** GET /cms/status: {"status": "ACTIVE" | "MAINTENANCE", "message": ...}. */
    fun status(call: Call) = Reply(200, s.status)

    /** GET /cms/metadata: the application configuration, one key per setting. */
    fun metadata(call: Call) = Reply(200, JsonObject(s.metadata))

    /** GET /cms/asset: asset key -> URL (the intro files). */
    fun asset(call: Call) = Reply(200, s.assets)

    /** POST /cms/log: {"events": [...]}, a batch of the client's log events, kept in arrival order. */
    fun log(call: Call): Reply {
        if (call.header("X-Session").orEmpty() !in s.cmsSessions) throw ApiError(401, "INVALID_SESSION", "X-Session is not a session")
        s.cmsLog += call.body["events"]?.jsonArray.orEmpty()
        return Reply(200, buildJsonObject { })
    }

    /** GET /cms/locales: {"locales": [{"code", "displayName"}]}. */
    fun locales(call: Call) = Reply(200, s.locales)

    /** GET /cms/entries?id=a,b&locale=ar: {"entries": [...]} in the order asked, unknown ids left out. */
    fun entries(call: Call): Reply {
        val ids = call.query["id"]?.split(',')?.filter { it.isNotEmpty() }
            ?: throw ApiError(400, "MISSING_ID", "id is required")
        val found = ids.mapNotNull { s.entries[it] }.map { localized(it, call.query["locale"]) }
        return Reply(200, buildJsonObject { put("entries", JsonArray(found)) })
    }

    /** GET /cms/entries/{id}?locale=ar: one entry. */
    fun entry(call: Call): Reply {
        val entry = s.entries[call.param("id")] ?: throw ApiError(404, "ENTRY_NOT_FOUND", "No entry ${call.param("id")}")
        return Reply(200, localized(entry, call.query["locale"]))
    }

    /** An entry's "_locales" holds per-locale overrides of its fields. */
    private fun localized(entry: JsonObject, locale: String?): JsonElement {
        val overrides = locale?.let { entry["_locales"]?.jsonObject?.get(it)?.jsonObject } ?: JsonObject(emptyMap())
        return JsonObject(entry - "_locales" + overrides)
    }
}
