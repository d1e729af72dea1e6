/*
 * Session values; only interfaceLanguage lacks a default and must be supplied.
 */
package app.session

data class UserSessionDelegateData(
    val appVersion: String = "2.16.1",
    val sentryID: String = "",
    val interfaceLanguage: String,
    val region: String = "",
)
