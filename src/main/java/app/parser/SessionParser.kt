/*
 * Reads the session key and expiry from a JSON body. A malformed body or a missing field becomes
 * StatusException code 3, the same code HttpRequest uses for failed connections.
 */
package app.parser

import android.util.Pair
import app.network.HttpResponse
import app.status.StatusException
import org.json.JSONException
import org.json.JSONObject

/** Reads a CMS session answer into its session key and expiry time (server clock, ms). */
class SessionParser : ResponseParser<Pair<String, Long>> {
    override fun parse(response: HttpResponse): Pair<String, Long> = try {
        val json = JSONObject(response.text)
        Pair(json.getString("sessionKey"), json.getLong("expiration"))
    } catch (e: JSONException) {
        throw StatusException(3, e)
    }
}
