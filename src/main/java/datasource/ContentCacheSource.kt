package datasource

import kotlinx.coroutines.flow.Flow
import tv.accedo.elevate.domain.model.subscription.PackageType

/** The user's app preferences (locale, download on Wi-Fi, MUID, subscription type, cast dialog, ISP flag). */
interface ContentCacheSource {
    fun getLocaleCode(): String
    suspend fun setLocaleCode(code: String)
    fun getLocaleCodeFlow(): Flow<String>
    suspend fun setDownloadOnlyOnWifi(onWifi: Boolean)
    fun getMuid(): String
    suspend fun setMuid(muid: String)
    suspend fun setUserSubscriptionType(packageType: PackageType)
    fun getUserSubscriptionType(): PackageType
    suspend fun setIsCastDialogStatus(isStatus: Boolean)
    suspend fun setIsISPSubscription(isISP: Boolean)
    fun isISPSubscription(): Boolean
    suspend fun clear()
}
