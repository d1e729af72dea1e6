/*
 * Effect events; the single case carries a fetched Brightcove auth token.
 */
package tv.accedo.elevate.feature.player.brightcove

sealed interface AuthEvent {
    data class BrightcoveAuthTokenFetched(val brightcoveAuthToken: String) : AuthEvent
}
