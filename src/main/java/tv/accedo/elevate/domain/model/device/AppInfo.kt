/*
 * Holds the app's name and version, plus a required applicationId that has no default.
 */
package tv.accedo.elevate.domain.model.device

data class AppInfo(
    val name: String = "",
    val version: String = "",
    val applicationId: String
)
