package datasource

import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.subscription.PackageType

/** The user's app preferences: locale, Wi-Fi-only downloads, MUID, subscription type, cast dialog and ISP flags. */
interface ContentCacheSource {
    fun getLocaleCode(): String

    suspend fun setLocaleCode(code: String)

    suspend fun setDownloadOnlyOnWifi(onWifi: Boolean)

    fun getMuid(): String

    suspend fun setMuid(muid: String)

    suspend fun setUserSubscriptionType(packageType: PackageType)

    fun getUserSubscriptionType(): PackageType

    suspend fun setIsCastDialogStatus(isStatus: Boolean)

    suspend fun setIsISPSubscription(isISP: Boolean)

    fun isISPSubscription(): Boolean

    fun getLocaleCodeFlow(): Flow<String>

    /** Clears every preference except the locale. */
    suspend fun clear()
}
