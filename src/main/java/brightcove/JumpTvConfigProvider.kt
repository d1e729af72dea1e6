/*
 * Builds a JumpTV API client on each call from the configured endpoint, the updated app version
 * stored in session preferences, a JumpTvAppKeyProvider and the local user auth data source.
 */
package brightcove

import app.config.BackendSettings
import app.jump.api.JumpTvApiImpl

class JumpTvConfigProvider(
    private val dataSource: ContentDataSourceImpl,
) : () -> JumpTvApiImpl {

    override fun invoke(): JumpTvApiImpl {
        val jumpTvEndpointUrl = BackendSettings.baseUrl(dataSource.userDataSource.getApplicationConfiguration().jumpTvEndpointUrl)
        val updatedAppVersion =
            dataSource.appPreferences.sessionPreferences.getUpdatedAppVersion()
        return JumpTvApiImpl(
            baseUrl = jumpTvEndpointUrl,
            updatedAppVersion,
            JumpTvAppKeyProvider(dataSource),
            dataSource.localUserAuthDataSource,
        )
    }
}
