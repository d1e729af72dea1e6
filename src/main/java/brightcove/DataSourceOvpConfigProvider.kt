/*
 * Builds a Brightcove API client on each call. It reads the OVP endpoint, account id and policy
 * key from the application configuration afresh, and takes its format from the content source's
 * locale code.
 */
package brightcove

import app.brightcove.BrightcoveApiImpl
import app.config.BackendSettings

class DataSourceOvpConfigProvider(
    private val dataSource: ContentDataSourceImpl
) : () -> BrightcoveApiImpl {
    override fun invoke(): BrightcoveApiImpl {
        val baseUrl = BackendSettings.baseUrl(dataSource.userDataSource.getApplicationConfiguration().ovpEndpoint)
        val accountId = dataSource.userDataSource.getApplicationConfiguration().brightcoveAccountId
        val policyKey = dataSource.userDataSource.getApplicationConfiguration().brightcovePolicyKey
        val format = dataSource.contentSource.getLocaleCode()
        return BrightcoveApiImpl(baseUrl, accountId, policyKey, format)
    }
}
