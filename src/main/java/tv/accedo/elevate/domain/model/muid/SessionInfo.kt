/*
 * Mutable session record of device, app and last-seen details; optional fields default to empty
 * strings, not null.
 */
package tv.accedo.elevate.domain.model.muid

data class SessionInfo(
    var sessionUuid: String? = "",
    var deviceType: String,
    var deviceOSVersion: String,
    var appVersion: String,
    var sentryId: String? = "",
    var interfaceLanguage: String? = "",
    var region: String? = "",
    var lastSeen: String
)
