/*
 * Toggles playback on the current cast session.
 */
package cast

import tv.accedo.vdk.chromecast.CastDelegate

/** The mini controller's play/pause action: toggles playback of the current cast session's media. */
suspend fun CastConnectionCoroutine(castDelegate: CastDelegate) {
    // If any link in the chain is missing, such as when there is no session, the call does
    // nothing.
    castDelegate.castContext?.sessionManager?.currentCastSession?.remoteMediaClient?.togglePlayback()
}
