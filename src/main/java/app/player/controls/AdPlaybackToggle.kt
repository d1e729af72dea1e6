/*
 * Pauses the ad the ads manager reports as playing, or else plays one, passing the current ad
 * media info or, when none is set, the default.
 */
package app.player.controls

import tv.accedo.elevate.feature.player.brightcove.PlayerActivity

internal class AdPlaybackToggle(private val activity: PlayerActivity) : () -> Unit {
    override fun invoke() {
        // With no ads manager this check is false, and the else branch then does nothing.
        if (activity.adsManager?.isPlayingAd == true) {
            activity.adsManager?.adPlayer?.let { adPlayer ->
                adPlayer.pauseAd(adPlayer.currentAdMediaInfo ?: adPlayer.defaultAdMediaInfo)
            }
        } else {
            activity.adsManager?.adPlayer?.let { adPlayer ->
                adPlayer.playAd(adPlayer.currentAdMediaInfo ?: adPlayer.defaultAdMediaInfo)
            }
        }
    }
}
