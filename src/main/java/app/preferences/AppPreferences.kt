/*
 * Wraps AppInfo so callers reach the app version through sessionPreferences. The nested object is
 * built once per AppPreferences and reads appInfo.version on each call.
 */
package app.preferences

import tv.accedo.elevate.domain.model.device.AppInfo

/** The preferences the catalogue's data source reads: the app version its JumpTV client reports. */
class AppPreferences(appInfo: AppInfo) {
    val sessionPreferences = SessionPreferences(appInfo)

    /** The session side of the preferences: the version of the installed app. */
    class SessionPreferences(private val appInfo: AppInfo) {
        fun getUpdatedAppVersion(): String = appInfo.version
    }
}
