// Stand-in for the app's CMS and middleware servers: the data they serve (read from the JSON files
// in stubs/data/backend) and what the app writes to them, kept in memory.
package stubs.backend

import java.io.File
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** One account of users.json; password is null until the user sets one after an OTP sign-up. */
@Serializable
class User(
    val userId: String,
    val mobileNumber: String,
    var password: String? = null,
    val email: String = "",
    val evCustomerId: String = "",
    val loginProvider: String = "CUSTOM",
    val creationTimestamp: Long = 0,
    var safeMode: String = "OFF",
    var subscriptions: List<JsonObject> = emptyList(),
    val isp: JsonObject? = null,
    /** The user's answer per rated title (content id): {"status": rated|dismissed|remind_later, "rating", "ratingId"}. */
    val ratings: MutableMap<String, JsonObject> = mutableMapOf(),
    /** The ids of the user's favourite titles. */
    val favorites: MutableSet<String> = mutableSetOf(),
)

@Serializable
class UsersFile(val users: List<User>)

/** An error answer: [status] with body {"code": code, "message": message}. */
class ApiError(val status: Int, val code: String, message: String) : Exception(message)

class BackendStore(private val dataDir: File) {
    private val json = Json { ignoreUnknownKeys = true }

    // Data files
    lateinit var status: JsonObject
    lateinit var metadata: MutableMap<String, JsonElement>
    lateinit var assets: JsonObject
    lateinit var locales: JsonObject
    lateinit var entries: Map<String, JsonObject>
    lateinit var passwordRules: JsonObject
    lateinit var products: JsonObject
    lateinit var vouchers: JsonObject
    lateinit var voucherRules: JsonObject
    lateinit var isp: JsonObject
    val users = linkedMapOf<String, User>()

    // State written through the API (or by a test's control call)
    val accessTokens = mutableMapOf<String, String>()   // token -> userId
    val expiredTokens = mutableSetOf<String>()
    val refreshTokens = mutableMapOf<String, String>()  // token -> userId
    val resetTokens = mutableMapOf<String, String>()    // token -> userId
    val pendingOtp = mutableMapOf<String, String>()     // mobile number -> code sent
    val cmsSessions = mutableSetOf<String>()
    /** Log events the CMS client sent (POST /cms/log), in arrival order. */
    val cmsLog = mutableListOf<JsonElement>()
    val muids = linkedMapOf<String, JsonObject>()
    val sessions = linkedMapOf<String, JsonObject>()
    val devices = linkedMapOf<String, JsonObject>()
    val usedVouchers = mutableSetOf<String>()
    val voucherFailures = mutableMapOf<String, Int>()   // userId -> wrong codes in a row
    val voucherLocks = mutableMapOf<String, Long>()     // userId -> locked until (epoch seconds)
    val ispTokens = mutableMapOf<String, String>()      // ISP token -> line
    val claimedLines = mutableSetOf<String>()
    val partnerActivations = mutableSetOf<String>()     // "userId/partner"
    val ratingSessions = linkedMapOf<String, JsonObject>() // rating id -> the title watched, with the userId
    val requests = mutableListOf<String>()
    private var counter = 0

    init {
        load()
    }

    /** Reads every data file again and forgets all state. */
    fun load() {
        status = read("status.json")
        metadata = read("metadata.json").toMutableMap()
        assets = read("assets.json")
        locales = read("locales.json")
        entries = (read("entries.json")["entries"] as JsonArray).map { it.jsonObject }.associateBy { idOf(it) }
        passwordRules = read("password-rules.json")
        val subscriptionData = read("subscriptions.json")
        products = subscriptionData["products"]!!.jsonObject
        vouchers = subscriptionData["vouchers"]!!.jsonObject
        voucherRules = subscriptionData["voucherRules"]!!.jsonObject
        isp = read("isp.json")
        val usersFile = json.decodeFromString(UsersFile.serializer(), File(dataDir, "users.json").readText())
        users.clear()
        usersFile.users.forEach { users[it.userId] = it }
        listOf(accessTokens, refreshTokens, resetTokens, pendingOtp, muids, sessions, devices, ispTokens, ratingSessions).forEach { it.clear() }
        listOf(expiredTokens, cmsSessions, cmsLog, usedVouchers, claimedLines, partnerActivations).forEach { it.clear() }
        requests.clear()
        voucherFailures.clear()
        voucherLocks.clear()
        subscriptionData["usedVouchers"]!!.jsonArray.forEach { usedVouchers += it.jsonPrimitive.content }
        counter = 0
    }

    private fun read(name: String): JsonObject =
        JsonObject(json.parseToJsonElement(File(dataDir, name).readText()).jsonObject - "_comment")

    fun nextId(prefix: String) = "$prefix-${++counter}"

    fun userByNumber(number: String): User? = users.values.firstOrNull { it.mobileNumber == normalize(number) }

    /** The ISP line (isp.json) with this id, or whose subscriber has this number. */
    fun ispLine(line: String? = null, number: String? = null): JsonObject? = isp["lines"]!!.jsonArray.map { it.jsonObject }
        .firstOrNull { (it["line"] as JsonPrimitive).content == line || number != null && (it["username"] as JsonPrimitive).content == normalize(number) }

    fun issueTokens(user: User): Pair<String, String> {
        val access = nextId("token-${user.userId}")
        val refresh = nextId("refresh-${user.userId}")
        accessTokens[access] = user.userId
        refreshTokens[refresh] = user.userId
        return access to refresh
    }

    /** The user that an access token names; unknown or expired tokens are refused with 401. */
    fun userOfToken(token: String?): User {
        val userId = accessTokens[token ?: ""]
        if (userId == null || token in expiredTokens) throw ApiError(401, "UNAUTHORIZED", "Access token is unknown or expired")
        return users.getValue(userId)
    }

    companion object {
        fun idOf(entry: JsonObject): String = (entry["_meta"]!!.jsonObject["id"] as JsonPrimitive).content

        fun normalize(number: String): String =
            number.filter { it.isDigit() || it == '+' }.let { if (it.startsWith("+")) it else "+$it" }

        /** The folder of the data files: -Dstubs.backend.data, else stubs/data/backend above the working folder. */
        fun defaultDataDir(): File {
            System.getProperty("stubs.backend.data")?.let { return File(it) }
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null) {
                val candidate = File(dir, "stubs/data/backend")
                if (candidate.isDirectory) return candidate
                dir = dir.parentFile
            }
            error("stubs/data/backend not found above ${System.getProperty("user.dir")}")
        }
    }
}
