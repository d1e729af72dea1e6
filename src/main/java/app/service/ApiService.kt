/*
 * Declares non-suspend reads of the application status, the metadata as a JSONObject and asset
 * info as a String map. The last two take a Context.
 */
package app.service

import android.content.Context
import app.status.Status
import org.json.JSONObject

/** The control CMS client: application status, configuration metadata and asset files. */
interface ApiService {
    fun getApplicationStatus(): Status

    fun getMetadata(context: Context): JSONObject

    fun getAssetInfo(context: Context): Map<String, String>
}
