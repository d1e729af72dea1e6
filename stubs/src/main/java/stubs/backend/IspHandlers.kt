// Stand-in for the ISP's own service that the app calls at the URLs of the user's ISP data (auto-login
// and user info, the SuperCell calls), served by the same server from stubs/data/backend/isp.json.
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class IspHandlers(private val s: BackendStore) {

    /** GET /isp/{isp}/auto-login/{line}: an ISP token for the line (a real ISP knows the line from its network; here the URL names it). */
    fun autoLogin(call: Call): Reply {
        val line = lineOf(call, call.param("line")) ?: throw ApiError(404, "LINE_NOT_FOUND", "No line ${call.param("line")}")
        val token = s.nextId("isp-token")
        s.ispTokens[token] = line["line"]!!.jsonPrimitive.content
        return Reply(200, buildJsonObject {
            put("status", "ok")
            put("token", token)
        })
    }

    /** GET /isp/{isp}/user with "Authorization: Bearer <ISP token>": the line's subscriber (SuperCellUserResponse). */
    fun user(call: Call): Reply {
        val line = lineOf(call, s.ispTokens[call.bearer ?: ""]) ?: throw ApiError(401, "UNAUTHORIZED", "ISP token is unknown")
        return Reply(200, buildJsonObject {
            put("status", 200)
            put("data", buildJsonObject {
                listOf("id", "username", "firstname", "lastname", "email").forEach { put(it, line[it]!!) }
                put("phone", line["username"]!!)
            })
            put("permissions", JsonArray(emptyList()))
        })
    }

    private fun lineOf(call: Call, lineId: String?): JsonObject? =
        if (call.param("isp") != s.isp["name"]!!.jsonPrimitive.content || lineId == null) null else s.ispLine(line = lineId)
}
