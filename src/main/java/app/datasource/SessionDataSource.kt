/*
 * Every accessor suspends and returns a non-null String. Only the session uuid has a setter.
 */
package app.datasource

/** The stored values of the user's session: its id, the device and app it runs on, the Sentry id, the interface language, the region and when it was last seen ("" when absent). */
interface SessionDataSource {
    suspend fun getSessionUuid(): String

    suspend fun setSessionUuid(sessionUuid: String)

    suspend fun getDeviceType(): String

    suspend fun getDeviceOsVersion(): String

    suspend fun getAppVersion(): String

    suspend fun getSentryId(): String

    suspend fun getInterfaceLanguage(): String

    suspend fun getRegion(): String

    suspend fun getLastSeen(): String
}
