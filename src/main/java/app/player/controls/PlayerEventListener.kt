/*
 * Maps a Brightcove event to a player-activity action chosen by the eventType code fixed at
 * construction, not by the event itself. Codes 0 to 9 each call one activity method or set or
 * clear the keep-screen-on window flag, and 10 and 11 both send the same ad-close-button toggle to
 * the view model. Any other code answers the event with a single ads request carrying the view
 * model's current ad tag URL.
 */
package app.player.controls

import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import tv.accedo.elevate.feature.player.brightcove.PlayerAction
import tv.accedo.elevate.feature.player.brightcove.PlayerActivity

class PlayerEventListener(
    private val activity: PlayerActivity,
    private val eventType: Int
) : EventListener {
    override fun processEvent(event: Event?) {
        when (eventType) {
            0 -> activity.dispatchTrackInfo()
            1 -> activity.window.clearFlags(FLAG_KEEP_SCREEN_ON)
            2 -> activity.window.addFlags(FLAG_KEEP_SCREEN_ON)
            3 -> activity.attachBandwidthListener()
            4 -> activity.seekToWatchedPosition()
            5 -> activity.enableAds()
            6 -> activity.applyWidevineHeaders()
            7 -> activity.pausePlayback()
            8 -> activity.resumePlayback()
            9 -> activity.onPlayRequested()
            10 -> activity.viewModel.onEvent(
                PlayerAction.ToggleAdCloseButton()
            )
            11 -> activity.viewModel.onEvent(
                PlayerAction.ToggleAdCloseButton()
            )
            else -> {
                val request = activity.sdkFactory.createAdsRequest()
                request.adTagUrl = activity.viewModel.observeState().value.adTagUrl
                val requests = arrayListOf(request)
                // This branch throws if it is called with a null event.
                val properties = event!!.properties
                properties["adsRequests"] = requests
                activity.videoView.eventEmitter.respond(event)
            }
        }
    }
}
