// Stand-in for the Brightcove Player SDK's HttpRequestConfig (com.brightcove.player.network, not served).
package com.brightcove.player.network

/** Stand-in for HttpRequestConfig: extra query parameters and the content authorization token of a request. */
class HttpRequestConfig private constructor(
    val queryParameters: Map<String, String>,
    val brightcoveAuthorizationToken: String?,
) {
    class Builder {
        private val query = LinkedHashMap<String, String>()
        private var token: String? = null
        fun addQueryParameter(key: String, value: String): Builder = apply { query[key] = value }
        fun setBrightcoveAuthorizationToken(token: String?): Builder = apply { this.token = token }
        fun build(): HttpRequestConfig = HttpRequestConfig(query, token)
    }
}
