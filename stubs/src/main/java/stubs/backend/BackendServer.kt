// Stand-in for the app's CMS, middleware and catalogue servers: one small HTTP server on loopback that serves
// the start-up configuration (CMS) and the account calls (middleware) from the data files in
// stubs/data/backend, keeping what the app writes in memory. Tests start it, read its baseUrl, and
// steer it through the plain methods at the bottom.
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put

/** One request: path parameters, query, headers and the JSON body (an empty object when there is none). */
class Call(
    val method: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    private val exchange: HttpExchange,
    val body: JsonObject,
    private val store: BackendStore,
) {
    fun param(name: String) = params.getValue(name)
    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    /** The token of "Authorization: Bearer <token>", or null when none (or an empty one) is sent. */
    val bearer: String? = header("Authorization")?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() }

    fun require(field: String): String = (body[field] as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() }
        ?: throw ApiError(400, "MISSING_FIELDS", "$field is required")

    /** The user the bearer token names; 401 UNAUTHORIZED without a valid one. */
    fun user(): User = store.userOfToken(bearer)

    /** As [user], but a call without any token is anonymous (null). */
    fun optionalUser(): User? = bearer?.let { store.userOfToken(it) }
}

/** A reply: JSON, or an XML document when [xml] is set. */
class Reply(val status: Int, val body: JsonElement, val xml: String? = null)

private class Route(val method: String, pattern: String, val handler: (Call) -> Reply) {
    private val parts = pattern.trim('/').split('/').filter { it.isNotEmpty() }

    fun match(segments: List<String>): Map<String, String>? {
        if (segments.size != parts.size) return null
        val params = mutableMapOf<String, String>()
        for ((part, segment) in parts.zip(segments)) {
            if (part.startsWith("{")) params[part.trim('{', '}')] = segment else if (part != segment) return null
        }
        return params
    }
}

class BackendServer(dataDir: File = BackendStore.defaultDataDir()) {
    private val store = BackendStore(dataDir)
    private val cms = CmsHandlers(store)
    private val mw = MiddlewareHandlers(store)
    private val isp = IspHandlers(store)
    private val catalogue = CatalogueHandlers(dataDir)
    private val playback = PlaybackHandlers(store, catalogue)
    private var http: HttpServer? = null
    private var port = 0

    /*
     * Route table. Middleware paths are those the app's client builds (src/pending/java/api/endpoints);
     * CMS paths are this server's own design, for the CMS client stand-in to call under {base}/cms.
     *
     * CMS (control client: app/telemetry/TvApiClient.java; publish client: the control repository in
     * data/control, sellerix/SelleRixServiceImpl.kt and the fetchEntry/fetchEntries helpers of the util package)
     *   GET  /cms/session          TvApiClient.getSessionId (X-Application-Key, X-User-Id) -> sessionKey, expiration
     *   GET  /cms/status           TvApiClient.getApplicationStatus -> {"status": ACTIVE|MAINTENANCE, "message"}
     *   GET  /cms/metadata         TvApiClient.getMetadata -> ControlMetadata keys (app/control/model)
     *   GET  /cms/asset            TvApiClient.getAssetInfo / controlService.fetchIntroFiles -> intro file URLs
     *   GET  /cms/locales          publish service getAvailableLocales -> {"locales": [{code, displayName}]}
     *   GET  /cms/entries?id=a,b   Source.getEntries / fetchEntries / fetchByIds (+ &locale=) -> {"entries": [...]}
     *   GET  /cms/entries/{id}     Source.getEntry / fetchEntry, single-entry fetches (+ ?locale=) -> the entry
     *   POST /cms/log              app/telemetry/FlushTask ({"events": [...]}, X-Session) -> kept in order
     * Middleware (api/endpoints/MiddlewareApiImpl.kt and its request builders; refresh: app/auth2/AuthRefresher.kt)
     *   POST /ac/sms/send                        validatePhone (SmsSendRequest)
     *   POST /ac/sms/otp/verify                  verifyOtp (OtpVerifyUrl)
     *   POST /svod/users/state                   checkUserPasswordState (UserStateUrl)
     *   POST /svod/users/login                   loginWithPassword (LoginRequest)
     *   GET  /svod/users/password-regex          fetchPasswordRegexRules (PasswordRegexRequest)
     *   POST /svod/users/password                validatePassword (PasswordRequest)
     *   POST /svod/users/refresh                 AuthRefresher.refreshSession, on a 401 whose body holds UNAUTHORIZED
     *   POST /svod/users/auth/exchange           authTokenExchange (AuthExchangeUrl)
     *   POST /svod/users/logout                  logout (LogoutUrl)
     *   GET  /svod/users                         getUserInfo (SvodUsersUrl)
     *   GET  /svod/subscription                  getActivateSubscription (SubscriptionRequest)
     *   POST /svod/subscription                  setActivateSubscription (ActivateSubscriptionBuilder)
     *   POST /svod/vouchers/activate             activateVoucher (VoucherActivateUrl)
     *   GET  /profile/users/settings/safeMode    getSafeModeStatus (SafeModeGetUrl)
     *   POST /profile/users/settings/safeMode    postSafeModeStatus (SafeModeSetRequest)
     *   GET  /profile/isp                        getISPActivation (IspProfileUrl)
     *   POST|DELETE /svod/accounts/favorites/{id}  addFavorites / removeFavorites (FavoritesApiImpl)
     *   POST /svod/users/ispEligible             getSuperCellState (IspEligibleRequest)
     *   POST /svod/subscription/isp              activeSuperCellSubscription (IspSubscriptionRequest)
     *   POST /svod/aggregation/{osn|tod}         activateOsnAccount / activateTodAccount (Osn/TodAggregationUrl)
     *   POST /profile/users/devices              postPushNotificationToken (DevicesUrl)
     *   POST /muid/accounts/users                createUserMuid (MuidAccountsUrl)
     *   PATCH /muid/accounts/users               updateUserMuid (MuidAccountsUsersMockRequest)
     *   DELETE /muid/accounts/users              deleteMuid (MuidAccountsUsersRequest)
     *   POST /accounts/users/device              saveSession, new session (DeviceAccountUrl)
     *   PUT  /accounts/users/device              saveSession, update (DeviceAccountUrl)
     * Rating API (api/endpoints/ContentRatingApiImpl.kt)
     *   POST /profile/ratings/rating-session     sendRatingSession -> {"ratingId": {"ratingId"}}
     *   GET  /profile/ratings/{id}               shouldShowRatingPrompt -> {"showContent"}
     *   POST /profile/ratings/{id}               sendRating {"status", "rating"} -> {"status"}
     * ISP's own service, at the URLs of the user's ISP data (app/account2/IspAuthTokenFetch.kt, SuperCellUser.kt)
     *   GET  /isp/{isp}/auto-login/{line}        the auto-login URL -> {"status", "token"}
     *   GET  /isp/{isp}/user                     the user-info URL, Bearer <ISP token> -> SuperCellUserResponse
     * Catalogue (base URLs: BackendSettings.baseUrl(ovpEndpoint / jumpTvEndpointUrl); data: catalogue.json)
     *   GET  /{account}/videos/{id}              OVP BrightcoveApiImpl.getVideo -> the video
     *   GET  /{account}/videos?q=&limit&offset   OVP getEpisodes / getSeasons ("+field:value" terms) -> {"videos"}
     *   GET  /{account}/playlists/{id}           OVP getPlaylist (offset, limit) -> {"videos"}
     *   POST /                                   JumpTvApiImpl {resource: ConfiguredLane|contentSimilarity|search} -> {"result"}
     * Ad server (the ad tag of the CMS configuration's googleImaCustomVast template; data: vmap.xml)
     *   GET  /ads/vmap?content={id}              the player's ad plug-in -> a VMAP document of the video's ad breaks
     * Content token and OVP playback API (PlaybackHandlers.kt; the videos of catalogue.json)
     *   POST /svod/users/token                   getBrightCoveAuthContentToken (UserTokenRequest) -> {"token"}
     *   GET  /accounts/{account}/videos/{id}     the player's Catalog.findVideoByID (BCOV-Policy, BCOV-Auth)
     */
    private val routes = listOf(
        Route("GET", "/cms/session", cms::session),
        Route("GET", "/cms/status", cms::status),
        Route("GET", "/cms/metadata", cms::metadata),
        Route("GET", "/cms/asset", cms::asset),
        Route("GET", "/cms/locales", cms::locales),
        Route("GET", "/cms/entries", cms::entries),
        Route("GET", "/cms/entries/{id}", cms::entry),
        Route("POST", "/cms/log", cms::log),
        Route("POST", "/ac/sms/send", mw::smsSend),
        Route("POST", "/ac/sms/otp/verify", mw::otpVerify),
        Route("POST", "/svod/users/state", mw::userState),
        Route("POST", "/svod/users/login", mw::login),
        Route("GET", "/svod/users/password-regex", mw::passwordRules),
        Route("POST", "/svod/users/password", mw::setPassword),
        Route("POST", "/svod/users/refresh", mw::refresh),
        Route("POST", "/svod/users/auth/exchange", mw::exchange),
        Route("POST", "/svod/users/logout", mw::logout),
        Route("GET", "/svod/users", mw::profile),
        Route("GET", "/svod/subscription", mw::subscriptions),
        Route("POST", "/svod/subscription", mw::purchase),
        Route("POST", "/svod/vouchers/activate", mw::activateVoucher),
        Route("GET", "/profile/users/settings/safeMode", mw::safeMode),
        Route("POST", "/profile/users/settings/safeMode", mw::setSafeMode),
        Route("GET", "/profile/isp", mw::isp),
        Route("POST", "/svod/accounts/favorites/{id}", mw::addFavorite),
        Route("DELETE", "/svod/accounts/favorites/{id}", mw::removeFavorite),
        Route("POST", "/svod/users/ispEligible", mw::ispEligible),
        Route("POST", "/svod/subscription/isp", mw::claimIspOffer),
        Route("POST", "/svod/aggregation/{partner}", mw::activatePartner),
        Route("GET", "/isp/{isp}/auto-login/{line}", isp::autoLogin),
        Route("GET", "/isp/{isp}/user", isp::user),
        Route("POST", "/svod/users/token", playback::contentToken),
        Route("GET", "/accounts/{account}/videos/{id}", playback::video),
        Route("POST", "/profile/users/devices", mw::registerDevice),
        Route("POST", "/muid/accounts/users", mw::createMuid),
        Route("PATCH", "/muid/accounts/users", mw::updateMuid),
        Route("DELETE", "/muid/accounts/users", mw::deleteMuid),
        Route("POST", "/accounts/users/device", mw::saveSession),
        Route("PUT", "/accounts/users/device", mw::saveSession),
        // Before the {id} routes, which the same path also matches.
        Route("POST", "/profile/ratings/rating-session", mw::ratingSession),
        Route("GET", "/profile/ratings/{id}", mw::ratingPrompt),
        Route("POST", "/profile/ratings/{id}", mw::rate),
        Route("GET", "/{account}/videos", catalogue::searchVideos),
        Route("GET", "/{account}/videos/{id}", catalogue::videoById),
        Route("GET", "/{account}/playlists/{id}", catalogue::playlist),
        Route("POST", "/", catalogue::jump),
        Route("GET", "/ads/vmap", catalogue::vmap),
    )

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val segments = exchange.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map { decode(it) }
            val method = exchange.requestMethod.uppercase()
            synchronized(store) { store.requests += "$method /${segments.joinToString("/")}" }
            val matches = routes.mapNotNull { route -> route.match(segments)?.let { route to it } }
            val (route, params) = matches.firstOrNull { it.first.method == method }
                ?: throw if (matches.isEmpty()) ApiError(404, "NOT_FOUND", "No route for /${segments.joinToString("/")}")
                else ApiError(405, "METHOD_NOT_ALLOWED", "$method is not served here")
            val text = exchange.requestBody.readBytes().decodeToString()
            val body = if (text.isBlank()) JsonObject(emptyMap()) else try {
                Json.parseToJsonElement(text) as? JsonObject ?: JsonObject(emptyMap())
            } catch (e: Exception) {
                throw ApiError(400, "BAD_JSON", "Body is not JSON")
            }
            synchronized(store) { route.handler(Call(method, params, query(exchange), exchange, body, store)) }
        } catch (e: ApiError) {
            if (e.status == 401) exchange.responseHeaders.add("WWW-Authenticate", "Bearer realm=\"stub\"")
            Reply(e.status, buildJsonObject {
                put("code", e.code)
                put("message", e.message)
            })
        } catch (e: Exception) {
            Reply(500, buildJsonObject {
                put("code", "INTERNAL_ERROR")
                put("message", e.toString())
            })
        }
        val bytes = (reply.xml ?: withBase(reply.body).toString()).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/${if (reply.xml != null) "xml" else "json"}; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (key, value) = (it.split('=', limit = 2) + "").take(2)
            decode(key) to decode(value)
        }

    private fun decode(text: String) = URLDecoder.decode(text, Charsets.UTF_8)

    /** "{{base}}" in any string of the data stands for this server's base URL. */
    private fun withBase(element: JsonElement): JsonElement = when (element) {
        is JsonObject -> JsonObject(element.mapValues { withBase(it.value) })
        is JsonArray -> JsonArray(element.map { withBase(it) })
        is JsonPrimitive ->
            if (element.isString && "{{base}}" in element.content) JsonPrimitive(element.content.replace("{{base}}", baseUrl))
            else element
    }

    // --- controls for tests ------------------------------------------------------------------

    /** This server's base URL, "http://127.0.0.1:<port>" once started. */
    val baseUrl: String get() = "http://127.0.0.1:$port"

    /** Binds to loopback on a free port (or the port it had before [down]) and returns [baseUrl]. */
    @Synchronized
    fun start(): String {
        if (http == null) {
            http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
                createContext("/") { handle(it) }
                start()
            }
            port = http!!.address.port
        }
        return baseUrl
    }

    /** Closes the server: calls to [baseUrl] fail until [up]; data and state are kept. */
    @Synchronized
    fun down() {
        http?.stop(0)
        http = null
    }

    /** Opens the server again on the same port after [down]. */
    fun up(): String = start()

    /** Closes the server for good. */
    fun stop() {
        down()
        port = 0
    }

    /** Reads the data files again and forgets every token, session, MUID, device and request. */
    fun reset() = synchronized(store) { store.load() }

    /** The application status the CMS reports: "ACTIVE" or "MAINTENANCE" (as TvApiClient reads it). */
    fun setApplicationStatus(status: String, message: String = "") = synchronized(store) {
        store.status = buildJsonObject {
            put("status", status)
            put("message", message)
        }
    }

    /** Sets one configuration value of the CMS metadata (a ControlMetadata key). */
    fun setMetadata(key: String, value: JsonElement) = synchronized(store) { store.metadata[key] = value }

    /** Makes the app ask for an update: the minimum Android version the CMS reports. */
    fun setMinRequiredVersion(version: String) = setMetadata("minRequiredVersionAndroid", JsonPrimitive(version))

    /** Every access token handed out so far answers 401 UNAUTHORIZED from now on (refresh tokens stay good). */
    fun expireAccessTokens() = synchronized(store) { store.expiredTokens += store.accessTokens.keys }

    /** Every refresh token handed out so far is refused: the next refresh answers 401. */
    fun revokeRefreshTokens() = synchronized(store) { store.refreshTokens.clear() }

    /** "METHOD /path" of every request so far, oldest first. */
    fun requests(): List<String> = synchronized(store) { store.requests.toList() }

    /** Session bodies the app saved, by session id. */
    fun sessions(): Map<String, JsonObject> = synchronized(store) { store.sessions.toMap() }

    /** Device registrations (push tokens), by device id, each with the userId of its bearer (or null). */
    fun devices(): Map<String, JsonObject> = synchronized(store) { store.devices.toMap() }

    /** Partner accounts activated through an ISP subscription, as "userId/partner". */
    fun partnerActivations(): Set<String> = synchronized(store) { store.partnerActivations.toSet() }

    /** Live MUIDs and what the app linked to them. */
    fun muids(): Map<String, JsonObject> = synchronized(store) { store.muids.toMap() }

    /** A user as the server holds it now (password, safe mode, subscriptions). */
    fun user(userId: String): User? = synchronized(store) { store.users[userId] }

    /** The code the last SMS to this number carried (what the user reads on the phone), until it is used. */
    fun sentOtp(number: String): String? = synchronized(store) { store.pendingOtp[BackendStore.normalize(number)] }

    /** The user whose mobile number this is, as the server holds it now. */
    fun userByNumber(number: String): User? = synchronized(store) { store.userByNumber(number) }
}
