/*
 * Gives the ad close button a no-argument callback that finishes the player activity.
 */
package app.player.controls

import tv.accedo.elevate.feature.player.brightcove.PlayerActivity

/** The ad close button's click: closes the player. */
internal class CloseButtonClickAction(private val activity: PlayerActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
