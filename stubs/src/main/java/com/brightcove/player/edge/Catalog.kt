// Stand-in for the Brightcove Player SDK's catalog client (com.brightcove.player.edge, not served): fetches a
// video from the OVP playback API at the base URL the app gives it and answers its VideoListener on the main thread.
package com.brightcove.player.edge

import android.os.Handler
import android.os.Looper
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.model.CuePoint
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Source
import com.brightcove.player.model.SourceCollection
import com.brightcove.player.model.Video
import com.brightcove.player.network.HttpRequestConfig
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject

/** Stand-in for CatalogError: the playback API's error code, subcode and message. */
class CatalogError(val catalogErrorCode: String, val catalogErrorSubcode: String?, val message: String?) {
    override fun toString() = "CatalogError($catalogErrorCode, $catalogErrorSubcode, $message)"
}

/** Stand-in for VideoListener: one video, or the errors that stopped it. */
abstract class VideoListener {
    abstract fun onVideo(video: Video?)
    open fun onError(errors: List<CatalogError>) {}
}

/** Stand-in for Catalog: GET {baseURL}/accounts/{accountId}/videos/{id} with the policy key and content token. */
class Catalog private constructor(
    val eventEmitter: EventEmitter,
    private val accountId: String,
    private val baseUrl: String,
    private val policy: String,
) {
    private val main = Handler(Looper.getMainLooper())

    fun findVideoByID(videoId: String, config: HttpRequestConfig, listener: VideoListener) {
        Thread {
            val result = runCatching { fetch(videoId, config) }
            main.post {
                result.fold(
                    onSuccess = { (video, errors) -> if (video != null) listener.onVideo(video) else listener.onError(errors) },
                    onFailure = { listener.onError(listOf(CatalogError("NETWORK_ERROR", null, it.toString()))) },
                )
            }
        }.start()
    }

    private fun fetch(videoId: String, config: HttpRequestConfig): Pair<Video?, List<CatalogError>> {
        val query = config.queryParameters.entries.joinToString("&") { (k, v) -> "$k=${URLEncoder.encode(v, "UTF-8")}" }
        val url = "${baseUrl.trimEnd('/')}/accounts/$accountId/videos/$videoId" + if (query.isEmpty()) "" else "?$query"
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.setRequestProperty("Authorization", "BCOV-Policy $policy")
            config.brightcoveAuthorizationToken?.let { connection.setRequestProperty("BCOV-Auth", it) }
            val status = connection.responseCode
            val body = (if (status < 400) connection.inputStream else connection.errorStream).bufferedReader().use { it.readText() }
            if (status >= 400) {
                val errors = JSONArray(body)
                return null to (0 until errors.length()).map { errors.getJSONObject(it) }.map {
                    CatalogError(it.optString("error_code"), it.optString("error_subcode").ifEmpty { null }, it.optString("message"))
                }
            }
            return toVideo(JSONObject(body)) to emptyList()
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Reads only id, name, duration, custom fields, sources and cue points; the real catalog also
     * fills in the poster, thumbnail and text tracks from the response.
     */
    private fun toVideo(json: JSONObject): Video {
        val properties = HashMap<String, Any>()
        properties["id"] = json.getString("id")
        properties["name"] = json.optString("name")
        properties["duration"] = json.optLong("duration", -1L)
        val custom = json.optJSONObject("custom_fields") ?: JSONObject()
        properties["customFields"] = custom.keys().asSequence().associateWith { custom.get(it) }
        val sources = json.optJSONArray("sources") ?: JSONArray()
        val byType = (0 until sources.length()).map { sources.getJSONObject(it) }.map {
            val type = if (it.optString("type").contains("mpegURL", ignoreCase = true)) DeliveryType.HLS
            else if (it.optString("type").contains("dash", ignoreCase = true)) DeliveryType.DASH else DeliveryType.MP4
            Source(it.getString("src"), type)
        }.groupBy { it.deliveryType }
        val cues = json.optJSONArray("cue_points") ?: JSONArray()
        val cuePoints = (0 until cues.length()).map { cues.getJSONObject(it) }.map {
            CuePoint((it.optDouble("time") * 1000).toLong(), CuePoint.CuePointType.valueOf(it.optString("type", "DATA")),
                mapOf("name" to it.optString("name")))
        }
        return Video(properties, byType.map { (type, list) -> SourceCollection(list.toSet(), type) }.toSet(), cuePoints)
    }

    /** Stand-in for Catalog.Builder. */
    class Builder(private val eventEmitter: EventEmitter, private val accountId: String) {
        /**
         * Base URL and policy start empty; the real builder defaults to Brightcove's public
         * playback API.
         */
        private var baseUrl = ""
        private var policy = ""
        fun setBaseURL(baseUrl: String): Builder = apply { this.baseUrl = baseUrl }
        fun setPolicy(policy: String): Builder = apply { this.policy = policy }
        fun build(): Catalog = Catalog(eventEmitter, accountId, baseUrl, policy)
    }
}
