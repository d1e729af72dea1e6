/*
 * Parses the whole body into a JSONObject; malformed text throws JSONException to the caller.
 */
package app.parser

import app.network.HttpResponse
import org.json.JSONObject

/** Reads the CMS application metadata answer as a JSON object. */
class MetadataParser : ResponseParser<JSONObject> {
    override fun parse(response: HttpResponse): JSONObject = JSONObject(response.text)
}
