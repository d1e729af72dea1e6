/*
 * Wraps a remote video catalogue API behind ChannelRepository. Each query method builds an
 * ApiRequest from a relative path and query parameters, runs it with RequestExecutor on the shared
 * httpClient, and turns the body into a video list or a single video through the response's
 * content converter. initHttpClient builds that client from baseUrl plus accountId, a policy-key
 * Authorization header and locale-aware serializers. It runs once in init and again from
 * getChannelInfo, so each request uses whichever client was last assigned.
 */
package app.brightcove

import io.ktor.util.reflect.typeInfoImpl
import app.brightcove.model.BCOVError
import login.model.MwBCOVVideo as BCOVVideo
import app.brightcove.model.BCOVVideoList
import app.brightcove.serializers.BCOVErrorSerializer
import app.brightcove.serializers.BCOVVideoListSerializer
import app.brightcove.serializers.BrightcoveVideoSerializer
import app.config.SerializerRegistryBuilder
import io.ktor.client.HttpClient
import network.createHttpClient
import paths.appendPath
import requests.ApiRequest
import responses.HttpResponse
import responses.RequestExecutor
import urls.RequestMethod
import urls.UrlBuilder
import urls.parse
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * The opt-in is needed because type.javaType, used for every deserialize call, is experimental
 * standard-library API.
 */
@OptIn(ExperimentalStdlibApi::class)
class BrightcoveApiImpl (
    val baseUrl: String,
    val accountId: String,
    val policyKey: String,
    localeCode: String
) : ChannelRepository {

    /**
     * It is assigned in init before any method can run. Each RequestExecutor reads the field when
     * it is constructed, so a request already under way keeps the client it started with, even
     * after a rebuild.
     */
    lateinit var httpClient : HttpClient

    init {
        initHttpClient(localeCode)
    }

    override suspend fun getPlaylist(
        seriesId: String,
        offset: Int,
        limit: Int
    ): List<BCOVVideo> {
        val request = ApiRequest()
        // Only the account-relative path and the paging parameters are set here; the
        // account-scoped base URL belongs to the client.
        request.url {
            this.appendPath(
                "playlists",
                seriesId
            )
            this.parameters.apply {
                // Offset and limit are sent exactly as given, with no range check.
                append("offset", offset.toString())
                append("limit", limit.toString())
            }
        }
        request.method = RequestMethod.GET

        val response: HttpResponse = RequestExecutor(request, httpClient).execute()

        // An explicit TypeInfo for BCOVVideoList makes the converter pick the list serializer
        // registered in initHttpClient; only its videos are returned.
        return with(response.contentConverter) {
            val type = typeOf<BCOVVideoList>()
            deserialize(
                typeInfoImpl(type.javaType, BCOVVideoList::class, type)
            ) as BCOVVideoList
        }.videos
    }

    /**
     * Nothing is fetched here: the client is rebuilt with the new locale, so responses parsed
     * after this call use that locale.
     */
    override fun getChannelInfo(localeCode: String) {
        initHttpClient(localeCode)
    }

    override suspend fun getEpisodes(
        seriesId : String,
        seasonId : String
    ): List<BCOVVideo> {
        val request = ApiRequest()
        request.url {
            this.appendPath(
                "videos"
            )
            this.parameters.apply {
                // The ids are concatenated raw into the search expression, so an id containing
                // spaces or search syntax changes the query.
                append("q", "+1001assettypeinternal:episode +1001seriesid:" + seriesId + " +1001seasonid:" + seasonId)
                // The fixed limit of 1000 with no offset means only the first page of matches is
                // ever returned.
                append("limit", "1000")
            }
        }
        request.method = RequestMethod.GET

        val response: HttpResponse = RequestExecutor(request, httpClient).execute()

        return with(response.contentConverter) {
            val type = typeOf<BCOVVideoList>()
            deserialize(
                typeInfoImpl(type.javaType, BCOVVideoList::class, type)
            ) as BCOVVideoList
        }.videos

    }

    override suspend fun getSeasons(seriesId: String): List<BCOVVideo> {
        val request = ApiRequest()
        request.url {
            this.appendPath(
                "videos"
            )
            this.parameters.apply {
                // This is the same search as getEpisodes but without the season term.
                append("q", "+1001assettypeinternal:season +1001seriesid:" + seriesId)
                append("limit", "1000")
            }
        }
        request.method = RequestMethod.GET

        val response: HttpResponse = RequestExecutor(request, httpClient).execute()

        return with(response.contentConverter) {
            val type = typeOf<BCOVVideoList>()
            deserialize(
                typeInfoImpl(type.javaType, BCOVVideoList::class, type)
            ) as BCOVVideoList
        }.videos
    }

    override suspend fun getVideo(videoId: String): BCOVVideo {
        val request = ApiRequest()
        request.url {
            this.appendPath(
                "videos",
                videoId
            )
        }
        request.method = RequestMethod.GET

        val response: HttpResponse = RequestExecutor(request, httpClient).execute()

        return with(response.contentConverter) {
            // The response body is parsed as one video by the video serializer, not as a list.
            val type = typeOf<BCOVVideo>()
            deserialize(
                typeInfoImpl(type.javaType, BCOVVideo::class, type)
            ) as BCOVVideo
        }
    }

    /**
     * The account id is appended to baseUrl, and a trailing slash is added when the client is
     * created.
     */
    fun initHttpClient(localeCode: String) {

        // base url
        val urlBuilder = UrlBuilder(null).apply {

            // base url
            parse(
                baseUrl
            )

            // route with account id
            this.appendPath(
                accountId
            )

        }

        // headers
        val headers: Map<String, String> = mapOf(
            "Authorization" to "BCOV-Policy $policyKey"
        )

        // serializers
        val serializerRegistry = SerializerRegistryBuilder().apply {

            // one video and one error serializer, shared with the list serializer
            val videoSerializer = BrightcoveVideoSerializer(locale = localeCode)
            // This single error serializer instance is registered on its own and also handed to
            // the list serializer.
            val errorSerializer = BCOVErrorSerializer()

            this.register(
                BCOVError::class,
                errorSerializer
            )

            this.register(
                BCOVVideo::class,
                videoSerializer
            )

            // The list serializer reuses the same video serializer, so items in a list are parsed
            // with the same locale as a single video.
            this.register(
                BCOVVideoList::class,
                BCOVVideoListSerializer(
                    videoSerializer = videoSerializer,
                    errorSerializer = errorSerializer
                )
            )

        }

        // http client
        httpClient = createHttpClient(
            baseUrl = urlBuilder.build() + "/",
            headerMap = headers,
            platformSpecificOptions = null,
            serializerRegistry = serializerRegistry.build()
        )

    }

}
