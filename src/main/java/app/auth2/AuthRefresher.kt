/*
 * Refreshes bearer tokens for the Ktor auth plugin, builds the OkHttp-backed client, and signs
 * requests with an HMAC. refreshSession uses the previous tokens and the 401 response body to
 * decide whether to call the refresh endpoint. On success it stores the new tokens through
 * AuthTokenManager. A 401 from that endpoint clears user data and returns null, and every other
 * outcome returns the stored tokens. computeSignature supplies the refresh call's signature header
 * from the same timestamp and body that are sent.
 */
package app.auth2

import app.repository2.LocalUserAuthDataSource
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.auth.AuthCircuitBreaker
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.RefreshTokensParams
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.modules.SerializersModule
import tv.accedo.elevate.domain.model.account.AuthTokenManager
import tv.accedo.elevate.domain.model.account.OtpVerifiedResponse
import tv.accedo.elevate.domain.model.common.ApiMethods

object AuthRefresher {

    /**
     * Returns the tokens the auth plugin should retry with, or null when the session must end; for
     * example, oldTokens null with a stored access token "abc" returns BearerTokens("abc", stored
     * refresh token) with no network call.
     */
    suspend fun refreshSession(
        config: RefreshTokensParams,
        defaultUrl: String,
        sessionKey: () -> String,
        authTokenManager: AuthTokenManager,
    ): BearerTokens? {
        val accessToken = authTokenManager.authToken.orEmpty()
        val refreshToken = authTokenManager.refreshToken.orEmpty()
        val historyToken = config.oldTokens?.accessToken
        // isHist is true when the plugin held no previous access token, whether null or empty.
        val isHist = historyToken.isNullOrEmpty()
        // No tokens were loaded yet: hand out the stored ones without refreshing
        if (isHist && accessToken.isNotEmpty()) {
            return BearerTokens(accessToken, refreshToken)
        }
        val response = config.response
        // Only refresh when the server explicitly rejected the token
        if (response.status == HttpStatusCode.Unauthorized) {
            val msg = response.bodyAsText()
            // A 401 whose body lacks the text UNAUTHORIZED keeps the current tokens, so the plugin
            // retries with them instead of refreshing.
            if (!msg.contains("UNAUTHORIZED")) {
                return BearerTokens(accessToken, refreshToken)
            }
        } else {
            return BearerTokens(accessToken, refreshToken)
        }
        // One timestamp string feeds both the header and the signature input, so the two always
        // match.
        val timestamp = System.currentTimeMillis().toString()
        val body = buildJsonObject {
            put("refreshToken", refreshToken)
        }
        try {
            val httpEngine = config.client
            // Trailing slashes are stripped so a base ending in '/' still yields a single slash
            // before svod/users/refresh.
            val prefix = defaultUrl.dropLastWhile { it == '/' }
            val baseUrl = "$prefix"
            val refreshPath = "$baseUrl/svod/users/refresh"
            val request =
                httpEngine.post(refreshPath) {
                    setBody(body)
                    header("Authorization", "Bearer $accessToken")
                    header("X-Session", sessionKey())
                    header("X-Request-TimeStamp", timestamp)
                    // The signed path is the bare path without the base URL, and the signed body
                    // is the same JsonObject passed to setBody.
                    header("X-1001-Signature", computeSignature(path = "/svod/users/refresh", method = ApiMethods.POST.name, timestamp = timestamp, sessionToken = sessionKey(), body = body))
                    // Keeps the auth plugin from intercepting the refresh call itself
                    attributes.put(
                        AuthCircuitBreaker,
                        Unit
                    )
                }
            val status = request.status
            // The body is deserialized before the status is checked, so a non-success response
            // whose body does not parse throws and is handled in the catch.
            val auth: OtpVerifiedResponse = request.body()
            return if (status.isSuccess()) {
                // A success without an auth token stores nothing and keeps the old tokens.
                if (!auth.authToken.isNullOrEmpty()) {
                    authTokenManager.setAuthTokens(
                        auth.resetToken,auth.authToken, auth.refreshToken ?: ""
                    )
                    return BearerTokens(auth.authToken?:"",auth.refreshToken?:"")
                }
                return BearerTokens(accessToken, refreshToken)
            } else if (status == HttpStatusCode.Unauthorized) {
                // A 401 from the refresh endpoint itself means the refresh was rejected, so user
                // data is cleared and null tells the plugin to stop retrying.
                authTokenManager.clearUserData()
                null
            } else {
                return BearerTokens(accessToken, refreshToken)
            }
        } catch (t: Throwable) {
            // A ResponseException carrying 401 follows the same rule; any other failure, including
            // network errors, falls back to the current tokens.
            if ((t is ResponseException) && (t.response.status == HttpStatusCode.Unauthorized)) {
                authTokenManager.clearUserData()
                return null
            } else {
                return BearerTokens(accessToken, refreshToken)
            }
        }
    }


    fun createClient(
        defaultUrl: String,
        extraConfig: Map<String, String>?,
        authTokenManager: LocalUserAuthDataSource,
        sessionKey: () -> String = { "" },
        configValues: SerializersModule? = null,
    ): HttpClient {
        // createClientPlugin registers a plugin under the given name with
        // BearerPluginFactory(sessionKey) as its body, and a null extraConfig becomes an empty
        // map.
        val client = HttpClient(
            OkHttp,
            HttpClientConfigBlock(
                createClientPlugin("Custom1001HeadersPlugin", BearerPluginFactory(sessionKey)),
                AuthPluginConfig(authTokenManager, defaultUrl, sessionKey),
                defaultUrl,
                extraConfig.orEmpty(),
                configValues,
            ),
        )
        // AuthStatusObserver runs on the client's coroutine context, and the client is returned
        // without waiting for it.
        CoroutineScope(client.coroutineContext).launch { AuthStatusObserver(authTokenManager, client) }
        return client
    }


    // HMAC-SHA256 over method, path, timestamp, session and optional body, as lowercase hex
    fun computeSignature(
        method: String,
        path: String,
        timestamp: String,
        body: JsonObject?,
        sessionToken: String,
    ): String = try {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec("REPLACE_WITH_HMAC_SECRET".toByteArray(), "HmacSHA256"))
        // Fields are joined with no separator; method POST, path "/svod/users/refresh", timestamp
        // "123" and session "s1" give "POST/svod/users/refresh123s1" followed by the body's JSON
        // text.
        val input = buildString {
            append(method.uppercase())
            append(path)
            append(timestamp)
            append(sessionToken)
            // A null body adds nothing, while a JsonObject appends its JSON text through toString.
            body?.let { append(it) }
        }
        mac.update(input.toByteArray())
        // Each byte becomes two hex digits, giving 64 characters, and any exception makes the
        // function return an empty string.
        mac.doFinal().joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        ""
    }
}
