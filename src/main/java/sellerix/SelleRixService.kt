/*
 * Two suspending calls that each take call metadata and return raw JSON objects, one for a menu
 * and one for a page.
 */
package sellerix

import app.status.Metadata
import kotlinx.serialization.json.JsonObject

/** The CMS navigation service: a menu or a page with the entries it references put in place. */
interface SelleRixService {
    suspend fun getMenuMap(id: String, includePages: Boolean, metadata: Metadata): JsonObject

    suspend fun getPage(id: String, keys: Array<String>, metadata: Metadata): JsonObject
}
