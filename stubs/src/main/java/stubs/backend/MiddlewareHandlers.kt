// Stand-in for the app's CMS and middleware servers, the middleware part: sign-in (password, SMS
// OTP, password set), tokens and their refresh, user profile, subscriptions and vouchers, safe mode,
// ISP data, ISP offer eligibility and claim, partner activation, MUID, sessions and device registration, and content ratings.
package stubs.backend

import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class MiddlewareHandlers(private val s: BackendStore) {
    private val done = Reply(200, JsonObject(emptyMap()))
    private val random = java.security.SecureRandom()

    // --- sign-in -----------------------------------------------------------------------------

    /** POST /ac/sms/send {"number"}: makes a new random six-digit code for the number and remembers it (the SMS sent). */
    fun smsSend(call: Call): Reply {
        val number = BackendStore.normalize(call.require("number"))
        val code = "%06d".format(random.nextInt(1_000_000))
        s.pendingOtp[number] = code
        return Reply(200, buildJsonObject {
            put("sid", s.nextId("verification"))
            put("to", number)
            put("channel", "sms")
            put("status", "pending")
            put("valid", false)
        })
    }

    /** POST /ac/sms/otp/verify {"code", "mobileNumber"}: checks the code; an unknown number becomes a new user. */
    fun otpVerify(call: Call): Reply {
        val number = BackendStore.normalize(call.require("mobileNumber"))
        val sent = s.pendingOtp[number] ?: throw ApiError(404, "NO_PENDING_VERIFICATION", "No code was sent to $number")
        if (call.require("code") != sent) throw ApiError(400, "INVALID_OTP", "Wrong code")
        s.pendingOtp -= number
        val user = s.userByNumber(number)
            ?: User(s.nextId("user"), number, creationTimestamp = System.currentTimeMillis()).also { s.users[it.userId] = it }
        val (access, refresh) = s.issueTokens(user)
        val reset = s.nextId("reset-${user.userId}")
        s.resetTokens[reset] = user.userId
        return Reply(200, buildJsonObject {
            put("status", "approved")
            put("authToken", access)
            put("refreshToken", refresh)
            put("resetToken", reset)
        })
    }

    /** POST /svod/users/state {"mobileNumber"}: whether that user has a password. */
    fun userState(call: Call): Reply {
        val user = s.userByNumber(call.require("mobileNumber"))
        return Reply(200, buildJsonObject {
            put("passwordSet", user?.password != null)
            if (user == null) put("error", "USER_NOT_FOUND")
        })
    }

    /** POST /svod/users/login {"mobileNumber", "password"}. */
    fun login(call: Call): Reply {
        val number = call.require("mobileNumber")
        val password = call.require("password")
        val user = s.userByNumber(number) ?: throw ApiError(404, "USER_NOT_FOUND", "No user $number")
        if (user.password == null || user.password != password) throw ApiError(401, "INVALID_CREDENTIALS", "Wrong password")
        return tokens(user)
    }

    /** GET /svod/users/password-regex: the password rules. */
    fun passwordRules(call: Call) = Reply(200, s.passwordRules)

    /** POST /svod/users/password {"password", "resetToken"}: sets the password of the user the reset token names. */
    fun setPassword(call: Call): Reply {
        val password = call.require("password")
        val userId = s.resetTokens[call.require("resetToken")]
            ?: throw ApiError(400, "INVALID_RESET_TOKEN", "Reset token is unknown")
        val broken = s.passwordRules["data"]!!.jsonArray.map { it.jsonObject }
            .filterNot { Regex(it["regex"]!!.jsonPrimitive.content).containsMatchIn(password) }
        if (broken.isNotEmpty()) {
            throw ApiError(400, "INVALID_PASSWORD", "Password breaks ${broken.map { it["key"]!!.jsonPrimitive.content }}")
        }
        s.resetTokens.values.removeAll { it == userId }
        s.users.getValue(userId).password = password
        return Reply(200, buildJsonObject { put("message", "Password set") })
    }

    /** POST /svod/users/refresh {"refreshToken"}: a new token pair; the old refresh token is used up. */
    fun refresh(call: Call): Reply {
        val userId = s.refreshTokens.remove(call.require("refreshToken"))
            ?: throw ApiError(401, "UNAUTHORIZED", "Refresh token is unknown")
        val (access, refresh) = s.issueTokens(s.users.getValue(userId))
        return Reply(200, buildJsonObject {
            put("status", "ok")
            put("authToken", access)
            put("refreshToken", refresh)
            put("resetToken", "")
        })
    }

    /** POST /svod/users/auth/exchange: a fresh token pair for the bearer's user. */
    fun exchange(call: Call) = tokens(call.user())

    /** POST /svod/users/logout: ends the bearer token and the user's refresh tokens. */
    fun logout(call: Call): Reply {
        val user = call.user()
        s.accessTokens -= call.bearer!!
        s.refreshTokens.values.removeAll { it == user.userId }
        return done
    }

    private fun tokens(user: User) = s.issueTokens(user).let { (access, refresh) ->
        Reply(200, buildJsonObject {
            put("authToken", access)
            put("refreshToken", refresh)
        })
    }

    // --- profile, subscription, safe mode, ISP ----------------------------------------------

    /** GET /svod/users: the bearer's user as UserCredentials. */
    fun profile(call: Call): Reply {
        val user = call.user()
        return Reply(200, buildJsonObject {
            put("userId", user.userId)
            put("mobileNumber", user.mobileNumber)
            put("evCustomerId", user.evCustomerId)
            put("email", user.email)
            put("loginProvider", user.loginProvider)
            put("creationTimestamp", user.creationTimestamp)
            put("issuer", "stub-middleware")
            put("expirationTimestamp", System.currentTimeMillis() + 3_600_000)
            put("tokenIdentifier", call.bearer)
        })
    }

    /** GET /svod/subscription: {"subscriptions": [...]} of the bearer's user. */
    fun subscriptions(call: Call) = Reply(200, buildJsonObject { put("subscriptions", JsonArray(call.user().subscriptions)) })

    /** POST /svod/subscription {"productId", "purchaseToken", ...}: a store purchase adds that product's subscription. */
    fun purchase(call: Call): Reply {
        val user = call.user()
        call.require("purchaseToken")
        val productId = call.require("productId")
        val subscription = grant(user, productId) ?: throw ApiError(404, "PRODUCT_NOT_FOUND", "No product $productId")
        return Reply(200, buildJsonObject {
            put("status", "SUCCESS")
            put("subscription", subscription)
        })
    }

    /**
     * POST /svod/vouchers/activate {"voucherCode"}: a voucher grants its product once. A wrong code answers
     * INVALID_VOUCHER_CODE with the attempts left; the last allowed one locks the user out (TOO_MANY_ATTEMPTS with the
     * seconds left, errorData.remainingTime) for voucherRules.lockSeconds.
     */
    fun activateVoucher(call: Call): Reply {
        val user = call.user()
        val code = call.require("voucherCode")
        val now = System.currentTimeMillis() / 1000
        val lockedFor = (s.voucherLocks[user.userId] ?: 0) - now
        if (lockedFor > 0) return voucherError("TOO_MANY_ATTEMPTS", remainingTime = lockedFor)
        val productId = s.vouchers[code]?.jsonPrimitive?.content
        if (productId == null) {
            val failures = (s.voucherFailures[user.userId] ?: 0) + 1
            val left = s.voucherRules["attempts"]!!.jsonPrimitive.int - failures
            if (left > 0) return voucherError("INVALID_VOUCHER_CODE", attempts = left).also { s.voucherFailures[user.userId] = failures }
            val lockSeconds = s.voucherRules["lockSeconds"]!!.jsonPrimitive.int.toLong()
            s.voucherFailures -= user.userId
            s.voucherLocks[user.userId] = now + lockSeconds
            return voucherError("TOO_MANY_ATTEMPTS", remainingTime = lockSeconds)
        }
        if (code in s.usedVouchers) return voucherError("VOUCHER_ALREADY_USED")
        s.voucherFailures -= user.userId
        s.usedVouchers += code
        val subscription = grant(user, productId)!!
        return Reply(200, buildJsonObject {
            put("success", true)
            put("status", "SUCCESS")
            put("orderId", s.nextId("order"))
            put("subscriptionEndDate", subscription["endDate"]!!)
        })
    }

    private fun voucherError(code: String, attempts: Int? = null, remainingTime: Long? = null) = Reply(400, buildJsonObject {
        put("success", false)
        put("code", code)
        put("errorData", buildJsonObject {
            attempts?.let { put("attempts", it.toString()) }
            remainingTime?.let { put("remainingTime", it.toString()) }
        })
    })

    /** The product's subscription from subscriptions.json, dated from now, put first in the user's list. */
    private fun grant(user: User, productId: String): JsonObject? {
        val product = s.products[productId]?.jsonObject ?: return null
        val start = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        val days = product["durationDays"]!!.jsonPrimitive.int.toLong()
        val subscription = JsonObject(product - "durationDays" + mapOf(
            "startDate" to JsonPrimitive(start.toString()),
            "endDate" to JsonPrimitive(start.plus(days, ChronoUnit.DAYS).toString()),
            "status" to JsonPrimitive("Active"),
        ))
        user.subscriptions = listOf(subscription) + user.subscriptions
        return subscription
    }

    /** GET /profile/users/settings/safeMode: {"status": "ok", "value": "ON" | "OFF"}. */
    fun safeMode(call: Call) = Reply(200, buildJsonObject {
        put("status", "ok")
        put("value", call.user().safeMode)
    })

    /** POST /profile/users/settings/safeMode {"value": "ON" | "OFF"}. */
    fun setSafeMode(call: Call): Reply {
        val user = call.user()
        val value = call.require("value").uppercase()
        if (value != "ON" && value != "OFF") throw ApiError(400, "INVALID_VALUE", "Safe mode is ON or OFF")
        user.safeMode = value
        return Reply(200, buildJsonObject { put("status", "ok") })
    }

    /** POST / DELETE /svod/accounts/favorites/{id}: adds the title to / removes it from the bearer's favourites; answers its id and state. */
    fun addFavorite(call: Call) = favoriteReply(call, call.user().favorites.apply { add(call.param("id")) })

    fun removeFavorite(call: Call) = favoriteReply(call, call.user().favorites.apply { remove(call.param("id")) })

    private fun favoriteReply(call: Call, favorites: Set<String>) =
        Reply(200, buildJsonObject { put("id", call.param("id")); put("favorite", call.param("id") in favorites) })

    /** GET /profile/isp: the ISP data of the bearer's user. */
    fun isp(call: Call) = Reply(200, call.user().isp ?: throw ApiError(404, "ISP_NOT_FOUND", "User has no ISP"))

    /** POST /svod/users/ispEligible {"isp", "username"}: the offer of that ISP line: ELIGIBLE (packageCode), CLAIMED, or NOT_ELIGIBLE (redirectionUrl). */
    fun ispEligible(call: Call): Reply {
        val line = ispLineOf(call)
        val offer = line?.get("offer")?.jsonPrimitive?.contentOrNull?.let { s.products[it]?.jsonObject }
        return Reply(200, buildJsonObject {
            when {
                offer == null -> {
                    put("status", "NOT_ELIGIBLE")
                    put("redirectionUrl", s.isp["signUpUrl"]!!)
                }
                line["line"]!!.jsonPrimitive.content in s.claimedLines -> put("status", "CLAIMED")
                else -> {
                    put("status", "ELIGIBLE")
                    put("packageCode", offer["package_code"]!!)
                }
            }
        })
    }

    /** POST /svod/subscription/isp {"isp", "username"}: the bearer's user claims the line's unclaimed offer as an ISP-paid subscription. */
    fun claimIspOffer(call: Call): Reply {
        val user = call.user()
        val line = ispLineOf(call)
        val lineId = line?.get("line")?.jsonPrimitive?.content
        val offer = line?.get("offer")?.jsonPrimitive?.contentOrNull
        if (offer == null || lineId in s.claimedLines) throw ApiError(409, "NOT_ELIGIBLE", "No offer to claim for ${call.require("username")}")
        s.claimedLines += lineId!!
        grant(user, offer)
        return Reply(200, buildJsonObject { put("status", "ok") })
    }

    /** The ISP line of {"isp", "username"}, when isp names the ISP of isp.json. */
    private fun ispLineOf(call: Call): JsonObject? =
        if (call.require("isp") != s.isp["name"]!!.jsonPrimitive.content) null else s.ispLine(number = call.require("username"))

    /** POST /svod/aggregation/{partner} (osn or tod): activates the partner account that an active ISP-paid subscription includes. */
    fun activatePartner(call: Call): Reply {
        val user = call.user()
        val partner = call.param("partner")
        if (partner != "osn" && partner != "tod") throw ApiError(404, "NOT_FOUND", "No partner $partner here")
        val ispPaid = user.subscriptions.any {
            it["paymentMethod"]?.jsonPrimitive?.content == "ISP" && it["status"]?.jsonPrimitive?.content == "Active"
        }
        if (!ispPaid) throw ApiError(403, "NOT_ISP_SUBSCRIBER", "No active ISP subscription")
        s.partnerActivations += "${user.userId}/$partner"
        return Reply(200, buildJsonObject { put("status", "ok") })
    }

    // --- MUID, sessions, devices -------------------------------------------------------------

    /** POST /muid/accounts/users: a new MUID. */
    fun createMuid(call: Call): Reply {
        val muid = s.nextId("muid")
        s.muids[muid] = buildJsonObject {
            put("muid", muid)
            put("userId", call.optionalUser()?.userId)
        }
        return Reply(200, buildJsonObject { put("muid", muid) })
    }

    /** PATCH /muid/accounts/users {"muid", "firebaseUid", "msisdn", "socialProvider"}: links the MUID to a user. */
    fun updateMuid(call: Call): Reply {
        val muid = knownMuid(call)
        s.muids[muid] = JsonObject(s.muids.getValue(muid) + call.body)
        return Reply(200, buildJsonObject { put("muid", muid) })
    }

    /** DELETE /muid/accounts/users {"muid"}. */
    fun deleteMuid(call: Call): Reply {
        s.muids -= knownMuid(call)
        return done
    }

    private fun knownMuid(call: Call) =
        call.require("muid").also { if (it !in s.muids) throw ApiError(404, "MUID_NOT_FOUND", "No MUID $it") }

    /** POST (start) or PUT (update, with "sessionId") /accounts/users/device {"muid", "sessionInfo"}. */
    fun saveSession(call: Call): Reply {
        knownMuid(call)
        val sessionId = if (call.method == "POST") s.nextId("session") else call.require("sessionId").also {
            if (it !in s.sessions) throw ApiError(404, "SESSION_NOT_FOUND", "No session $it")
        }
        s.sessions[sessionId] = JsonObject(call.body + ("sessionId" to JsonPrimitive(sessionId)))
        return Reply(200, buildJsonObject { put("sessionId", sessionId) })
    }

    /** POST /profile/users/devices {"deviceId", "pushNotificationToken", ...}: registers the device. */
    fun registerDevice(call: Call): Reply {
        val deviceId = call.require("deviceId")
        s.devices[deviceId] = JsonObject(call.body + ("userId" to JsonPrimitive(call.optionalUser()?.userId)))
        return done
    }

    // --- content rating ----------------------------------------------------------------------

    /** POST /profile/ratings/rating-session {"contentId", "contentType", "seasonId", "episodeId"}: a rating session of the bearer's user for that title. */
    fun ratingSession(call: Call): Reply {
        val user = call.user()
        call.require("contentId")
        call.require("contentType")
        val id = s.nextId("rating")
        s.ratingSessions[id] = JsonObject(call.body + ("userId" to JsonPrimitive(user.userId)))
        return Reply(200, buildJsonObject { put("ratingId", buildJsonObject { put("ratingId", id) }) })
    }

    /** The content id of the bearer's rating session {id}; another user's or an unknown session is 404. */
    private fun ratedContent(call: Call, user: User): String =
        s.ratingSessions[call.param("id")]?.takeIf { it["userId"]?.jsonPrimitive?.content == user.userId }
            ?.get("contentId")?.jsonPrimitive?.content ?: throw ApiError(404, "RATING_NOT_FOUND", "No rating session ${call.param("id")}")

    /** GET /profile/ratings/{id}: prompt unless the user has already rated or dismissed that title. */
    fun ratingPrompt(call: Call): Reply {
        val user = call.user()
        val answered = user.ratings[ratedContent(call, user)]?.get("status")?.jsonPrimitive?.content
        return Reply(200, buildJsonObject { put("showContent", answered != "rated" && answered != "dismissed") })
    }

    /** POST /profile/ratings/{id} {"status": rated|dismissed|remind_later, "rating": 1-5 when rated}: stores the answer for that title. */
    fun rate(call: Call): Reply {
        val user = call.user()
        val contentId = ratedContent(call, user)
        val status = call.require("status")
        val rating = call.body["rating"]?.jsonPrimitive?.intOrNull ?: 0
        if (status !in setOf("rated", "dismissed", "remind_later")) throw ApiError(400, "INVALID_STATUS", "Unknown status $status")
        if (status == "rated" && rating !in 1..5) throw ApiError(400, "INVALID_RATING", "A rating is 1 to 5")
        user.ratings[contentId] = buildJsonObject {
            put("status", status)
            put("rating", rating)
            put("ratingId", call.param("id"))
        }
        return Reply(200, buildJsonObject { put("status", status) })
    }
}
