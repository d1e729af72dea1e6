/*
 * Maps every top-level key of the JSON body to its value as text; a body that is not an object
 * throws JSONException.
 */
package app.parser

import app.network.HttpResponse
import org.json.JSONObject

/** Reads the CMS asset answer as a map of asset key to URL. */
class AssetParser : ResponseParser<Map<String, @JvmSuppressWildcards String>> {
    override fun parse(response: HttpResponse): Map<String, String> {
        val json = JSONObject(response.text)
        return json.keys().asSequence().associateWith { json.getString(it) }
    }
}
