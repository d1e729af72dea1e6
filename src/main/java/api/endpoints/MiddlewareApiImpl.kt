/*
 * Wraps the middleware HTTP endpoints. Each method builds a JSON body or arguments and passes the
 * Ktor request builder to an endpoint helper through url(...). The request then goes through one
 * shared HttpClient, and the response is decoded into a model type. The client is created once in
 * the constructor from the base URL, fixed headers, the auth data source, the token supplier and a
 * serializer module for subscription types. Session saving, muid deletion and muid update first
 * get the muid from createUserMuid, which reads ContentCacheSource and posts to create a muid only
 * when the cached value is empty. Most methods let HTTP and decoding errors propagate, while
 * activateVoucher decodes the error response instead.
 */
package api.endpoints

import app.auth2.AuthRefresher.createClient
import app.repository2.LocalUserAuthDataSource
import app.repository2.ContentCacheSource
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.modules.SerializersModule
import login.model.AuthTokensResponse
import login.model.MwBCOVVideo
import login.model.OtpVerificationResponse
import login.model.PasswordStateResponse
import login.model.TwilioSendSMSResponse
import login.model.ValidationResponse
import subscription.serialization.SubscriptionListSerializer
import subscription.serialization.SubscriptionSerializer
import tv.accedo.elevate.domain.model.account.LoginStatus
import tv.accedo.elevate.domain.model.account.Provider
import tv.accedo.elevate.domain.model.account.UserCredentials
import tv.accedo.elevate.domain.model.common.ApiMethods
import tv.accedo.elevate.domain.model.device.DeviceInfo
import tv.accedo.elevate.domain.model.isp.ISPResponse
import tv.accedo.elevate.domain.model.login.PasswordRegexResponse
import tv.accedo.elevate.domain.model.muid.MuidResponse
import tv.accedo.elevate.domain.model.muid.SessionInfo
import tv.accedo.elevate.domain.model.muid.SessionResponse
import tv.accedo.elevate.domain.model.safeMode.SafeModeResponse
import tv.accedo.elevate.domain.model.subscription.ActivateSubscriptionRequest
import tv.accedo.elevate.domain.model.subscription.ActivateVoucherResponse
import tv.accedo.elevate.domain.model.subscription.ActiveSubscriptionResponse
import tv.accedo.elevate.domain.model.subscription.AuthTokenResponse
import tv.accedo.elevate.domain.model.subscription.ISPActivationResponse
import tv.accedo.elevate.domain.model.subscription.Subscription
import tv.accedo.elevate.domain.model.subscription.SubscriptionResponse
import tv.accedo.elevate.domain.model.subscription.SuperCellStateResponse
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * authTokenManager and tokenSupplier go only to createClient. userAppPreferencesDataSource is kept
 * because every muid lookup in this class reads it.
 */
class MiddlewareApiImpl(
    baseUrl: String,
    val tokenSupplier: () -> String,
    authTokenManager: LocalUserAuthDataSource,
    private val userAppPreferencesDataSource: ContentCacheSource
) : MiddlewareApi {

    private val httpClient: HttpClient
    /**
     * Starts as whatever tokenSupplier returns and is later replaced from a background coroutine,
     * so its value depends on when it is read.
     */
    private var muid: String

    init {
        val headers = mapOf(
            "User-Agent" to "1001/" + "2.16.1",
            "x-os" to "Android"
        )
        // Registers contextual serializers, so Subscription and ActiveSubscriptionResponse are
        // decoded by these classes instead of generated serializers.
        val registry =
            SerializersModule {
                // One instance serves both registrations, so a single subscription and each
                // element of the active-subscription list are decoded the same way.
                val subSerializer = SubscriptionSerializer()
                contextual(Subscription::class, subSerializer)
                contextual(ActiveSubscriptionResponse::class, SubscriptionListSerializer(subSerializer))
            }
        httpClient = createClient(baseUrl, headers, authTokenManager, tokenSupplier, registry)
        // runCatching turns an exception from the supplier into null, and orEmpty turns null into
        // "". Building the object therefore never fails at this step.
        muid = kotlin.runCatching {
            tokenSupplier.invoke()
        }.getOrNull().orEmpty()

        // The launch is not awaited and the scope is not kept. The constructor returns at once,
        // the coroutine cannot be cancelled from here, and until it finishes muid still holds the
        // supplier's value.
        CoroutineScope(Dispatchers.IO).launch {
            muid = userAppPreferencesDataSource.getMuid()
        }
    }

    override suspend fun loginWithPassword(username: String, password: String): AuthTokensResponse =
        httpClient.post {
            // The decoded type comes from the return type. A response that does not match
            // AuthTokensResponse makes body() throw.
            url(LoginRequest(this, username, password))
        }.let {
            it.body()
        }

    /**
     * Sets only the URL and body on the builder and leaves the HTTP method to the caller
     * (saveSession). The muid lookup inside may itself send a POST before this request is built.
     */
    private suspend fun HttpRequestBuilder.createHeadersAndBody(
        sessionInfo: SessionInfo,
        method: ApiMethods
    ) {
        val body = buildJsonObject {
            put("muid", createUserMuid().muid)
            // sessionId is sent only for updates. A new session's body carries just muid and
            // sessionInfo.
            if (method == ApiMethods.PUT) put("sessionId", sessionInfo.sessionUuid)
            put("sessionInfo", buildJsonObject {
                put("deviceType", sessionInfo.deviceType)
                put("deviceOSVersion", sessionInfo.deviceOSVersion)
                put("appVersion", sessionInfo.appVersion)
                put("sentryId", sessionInfo.sentryId)
                put("interfaceLanguage", sessionInfo.interfaceLanguage)
                put("lastSeen", sessionInfo.lastSeen)
            })
        }
        url(DeviceAccountUrl(this, body))
    }

    override suspend fun postPushNotificationToken(
        deviceInfo: DeviceInfo,
        token: String
    ) {
        val body = buildJsonObject {
            put("deviceId", deviceInfo.id)
            put("deviceType", "Android") // device type is hardcoded
            put("brand", deviceInfo.brand)
            put("manufacturer", deviceInfo.manufacturer)
            put("model", deviceInfo.model)
            put("pushNotificationToken", token)
        }

        httpClient.post {
            url(DevicesUrl(this, body))
        }.let {
            // body<Unit>() reads the response without mapping it to a model, so the call only
            // completes or throws.
            it.body<Unit>()
        }
    }

    override suspend fun fetchPasswordRegexRules(): PasswordRegexResponse =
        httpClient.get {
            url(PasswordRegexRequest(this))
        }.let {
            it.body()
        }

    override suspend fun validatePhone(phoneNumber: String): TwilioSendSMSResponse {
        val body = buildJsonObject {
            put("number", phoneNumber)
        }
        return httpClient.post {
            url(SmsSendRequest(this, body))
        }.let {
            it.body()
        }
    }

    override suspend fun saveSession(sessionInfo: SessionInfo): SessionResponse {
        // The safe call makes only an empty, non-null sessionUuid start a session. For example, ""
        // gives POST, while null or "abc-1" gives PUT with sessionId null or "abc-1".
        val apiRequest = if (sessionInfo.sessionUuid?.isEmpty() == true) {
            // start
            HttpRequestBuilder().apply {
                createHeadersAndBody(sessionInfo, ApiMethods.POST)
                // The method is set after the helper runs because the helper does not choose one.
                method = HttpMethod.Post
            }
        } else {
            // update
            HttpRequestBuilder().apply {
                createHeadersAndBody(sessionInfo, ApiMethods.PUT)
                method = HttpMethod.Put
            }
        }
        // request() sends the fully prepared builder, with the URL, body and method chosen above.
        return httpClient.request(apiRequest).let {
            it.body()
        }
    }

    override suspend fun getStarzplayContentToken(userId: String, contentId: String): AuthTokenResponse =
        httpClient.post {
            url(SpAggregationRequest(this, userId, contentId))
        }.let {
            it.body()
        }

    override suspend fun deleteMuid() {
        val body = buildJsonObject {
            // If no muid is cached, createUserMuid first posts to create one, and that new muid is
            // then the one sent for deletion.
            put("muid", createUserMuid().muid)
        }

        httpClient.delete {
            url(MuidAccountsUsersRequest(this, body))
        }.let { it.body<Unit>() }
    }

    override suspend fun checkUserPasswordState(mobileNumber: String): PasswordStateResponse {
        val body = buildJsonObject {
            put("mobileNumber", mobileNumber)
        }

        return httpClient.post {
            url(UserStateUrl(this, body))
        }.let {
            it.body()
        }
    }

    override suspend fun activateOsnAccount(): ISPActivationResponse =
        httpClient.post { url(OsnAggregationUrl(this)) }.body()

    override suspend fun getISPActivation(): ISPResponse =
        httpClient.get { url(IspProfileUrl(this)) }.body()

    override suspend fun verifyOtp(
        mobileNumber: String, code: String
    ): OtpVerificationResponse {
        val body = buildJsonObject {
            put("code", code)
            put("mobileNumber", mobileNumber)
            // generateResetToken is always true, whatever the caller wants.
            put("generateResetToken", true)
        }
        return httpClient.post {
            url(OtpVerifyUrl(this, body))
        }.let {
            it.body()
        }
    }

    override suspend fun getBrightCoveAuthContentToken(mediaId: String): AuthTokenResponse =
        httpClient.post {
            url(UserTokenRequest(this, mediaId))
        }.let {
            it.body()
        }

    override suspend fun activateTodAccount(): ISPActivationResponse =
        httpClient.post { url(TodAggregationUrl(this)) }.body()

    override suspend fun getBookmarks(userId: String): List<MwBCOVVideo> =
        httpClient.get {
            url(PlayheadsRequest(this, userId))
        }.let {
            it.body()
        }

    override suspend fun createUserMuid(): MuidResponse {
        // The cache is read twice, once to test and once to return. When it is empty, the muid
        // created by the POST is returned but not written back here, so each later call with an
        // empty cache posts again.
        if (userAppPreferencesDataSource.getMuid().isNotEmpty()) {
            return MuidResponse(userAppPreferencesDataSource.getMuid())
        }
        return httpClient.post {
            url(MuidAccountsUrl(this))
        }.let {
            it.body()
        }
    }

    override suspend fun activeSuperCellSubscription(mobileNumber: String): ISPActivationResponse =
        httpClient.post { url(IspSubscriptionRequest(this, mobileNumber)) }.body()

    override suspend fun setActivateSubscription(activateSubscriptionRequest: ActivateSubscriptionRequest): SubscriptionResponse =
        httpClient.post { url(ActivateSubscriptionBuilder(this, activateSubscriptionRequest)) }.body()

    override suspend fun getSuperCellState(mobileNumber: String): SuperCellStateResponse =
        httpClient.post {
            url(IspEligibleRequest(this, mobileNumber))
        }.let {
            it.body()
        }

    override suspend fun getSafeModeStatus(): SafeModeResponse =
        httpClient.get { url(SafeModeGetUrl(this)) }.body()

    override suspend fun getUserInfo(): UserCredentials =
        httpClient.get { url(SvodUsersUrl(this)) }.body()

    /**
     * The muid in the body comes from createUserMuid, so this can cost one extra POST when the
     * cache is empty.
     */
    override suspend fun updateUserMuid(userCredentials: UserCredentials): MuidResponse {
        val body = buildJsonObject {
            userCredentials.let {
                put("muid", createUserMuid().muid)
                // firebaseUid is sent twice, at the top level and inside socialProvider, both from
                // userId.
                put("firebaseUid", it.userId)
                put("msisdn", it.mobileNumber)

                // Any provider other than UNKNOWN counts as logged in. For example, UNKNOWN gives
                // status "GUEST", and every other provider gives "ACTIVE".
                val isLoggedIn = it.loginProvider != Provider.UNKNOWN
                val userStatus = if (isLoggedIn) LoginStatus.ACTIVE
                else LoginStatus.GUEST
                put("socialProvider", buildJsonObject {
                    put("email", it.email)
                    put("firebaseUid", it.userId)
                    // Enum names are sent as they are, so renaming a Provider or LoginStatus
                    // constant changes the JSON values.
                    put("provider", it.loginProvider.name)
                    put("status", userStatus.name)
                    // Five fraction digits: the milliseconds, then two zeros (SimpleDateFormat pads
                    // a longer S field, so 123 ms would read "00123"). No time zone is set, so the
                    // device's default zone applies and no offset is written.
                    put("creationTime", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'00'", Locale.ENGLISH).format(it.creationTimestamp))
                })
            }
        }
        // Unlike the other user calls this uses PATCH, and the response is decoded as
        // MuidResponse.
        return httpClient.patch {
            url(MuidAccountsUsersMockRequest(this, body))
        }.let {
            it.body()
        }
    }

    override suspend fun getActivateSubscription(): ActiveSubscriptionResponse =
        httpClient.get { url(SubscriptionRequest(this)) }.body()

    /**
     * Building the body sits inside the try, but only ClientRequestException is caught. That is
     * the exception Ktor raises for 4xx responses when the client validates response status. Other
     * failures, including 5xx and network errors, still propagate.
     */
    override suspend fun activateVoucher(voucherCode: String): ActivateVoucherResponse {
        return try {
            val body = buildJsonObject {
                put("voucherCode", voucherCode)
            }
            httpClient.post { url(VoucherActivateUrl(this, body)) }.body()
        } catch (e: ClientRequestException) {
            // The error response is decoded as a normal ActivateVoucherResponse, so callers get
            // the server's error body instead of an exception. If that body does not match the
            // type, body() throws from inside the catch.
            e.response.body()
        }
    }

    /**
     * resetToken is passed through unchanged next to the new password. This class does not check
     * either value.
     */
    override suspend fun validatePassword(password: String, resetToken: String): ValidationResponse {
        val body = buildJsonObject {
            put("password", password)
            put("resetToken", resetToken)
        }
        return httpClient.post { url(PasswordRequest(this, body)) }.body()
    }

    override suspend fun authTokenExchange(): AuthTokensResponse =
        httpClient.post { url(AuthExchangeUrl(this)) }.body()

    override suspend fun postSafeModeStatus(safeModeStatus: String): ISPActivationResponse =
        httpClient.post {
            url(SafeModeSetRequest(this, safeModeStatus))
        }.let {
            it.body()
        }

    override suspend fun logout() {
        // Only success or an exception is reported, because the body is read as Unit.
        httpClient.post { url(LogoutUrl(this)) }.body<Unit>()
    }
}
