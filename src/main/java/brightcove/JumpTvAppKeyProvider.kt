/*
 * Returns the JumpTV app key from the application configuration on every call.
 */
package brightcove

class JumpTvAppKeyProvider(
    private val dataSource: ContentDataSourceImpl
) : () -> String {
    override fun invoke(): String =
        dataSource.userDataSource.getApplicationConfiguration().jumpTvAppKey
}
