/*
 * Lists every status the application can be in, from normal operation to failures.
 */
package tv.accedo.elevate.domain.model.cms

enum class ApplicationStatus {
    NO_OP, ACTIVE, MAINTENANCE, GEOBLOCKED, ERROR, SIDELOADED, OFFLINE, VPN_CONNECTED, FIREBASE_TOKEN_ERROR
}
