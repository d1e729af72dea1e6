/*
 * Fetches CMS locales and entries over OkHttp with synchronous execute calls, so callers must stay
 * off Android's main thread. url builds {base}/cms/{path} and adds a locale query parameter from
 * the metadata label. get runs the request and returns the body text, turning unsuccessful
 * responses and I/O failures into StatusException.
 */
package app.service

import android.content.Context
import app.config.BackendSettings
import app.serialization.appJson
import app.status.Metadata
import app.status.StatusException
import java.io.IOException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.jsonObject
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import tv.accedo.elevate.domain.model.cms.LocaleData

/** The CMS publish client on OkHttp: locales and entries under {baseUrl}/cms; failures throw StatusException. */
class OnePublishClient(private val httpClient: OkHttpClient = OkHttpClient()) : OnePublishService {

    override fun getAvailableLocales(context: Context): List<LocaleData> {
        // The body must be an object whose "locales" field holds the list. getValue throws
        // NoSuchElementException when that field is missing.
        val locales = appJson.parseToJsonElement(get(url("locales"))).jsonObject.getValue("locales")
        return appJson.decodeFromJsonElement(ListSerializer(LocaleData.serializer()), locales)
    }

    override fun getEntries(ids: List<Any?>, metadata: Metadata): String {
        // Ids are joined into one parameter with commas. For example, listOf("a", "b") sends
        // id=a,b, a null id is written as the text null, and an empty list sends an empty id.
        val url = url("entries", metadata).addQueryParameter("id", ids.joinToString(","))
        // Only the "entries" array is returned, written back out as JSON text.
        return appJson.parseToJsonElement(get(url)).jsonObject.getValue("entries").toString()
    }

    /**
     * Unlike getEntries, the whole response body is returned unparsed.
     */
    override fun getEntry(id: String, metadata: Metadata): String = get(url("entries", metadata).addPathSegment(id))

    /**
     * metadata defaults to null for the locales call, so that request carries no locale parameter.
     */
    private fun url(path: String, metadata: Metadata? = null): HttpUrl.Builder =
        "${BackendSettings.baseUrl("https://api.one.accedo.tv")}/cms/$path".toHttpUrl().newBuilder().apply {
            metadata?.label?.let { addQueryParameter("locale", it) }
        }

    /**
     * The body is read before the status check so its text can go into the error message. use
     * closes the response on every path.
     */
    private fun get(url: HttpUrl.Builder): String = try {
        httpClient.newCall(Request.Builder().url(url.build()).build()).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw StatusException(3, "HTTP ${response.code}: $text", null)
            text
        }
    } catch (e: IOException) {
        // Network failures are rethrown as StatusException with code 3, wrapping the IOException.
        throw StatusException(3, e)
    }
}
