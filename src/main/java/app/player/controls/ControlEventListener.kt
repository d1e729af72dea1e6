/*
 * Sends player events to a controller in one of three ways, picked by a fixed kind when the
 * listener is built. Kind 0 passes the video view to the controller. Kind 1 reports that playback
 * is running and hides the seek bar for live content. Any other kind turns the event's duration
 * and playhead values into text and milliseconds and writes them into the controller's media
 * control state. That write uses a compare-and-set retry loop, and any value the event leaves
 * unknown keeps its previous state.
 */
package app.player.controls

import android.view.View
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.util.StringUtil
import com.brightcove.player.view.BaseVideoView
import app.player.controls.BrightcoveController as ControlsController

class ControlEventListener(
    videoView: BaseVideoView?,
    controller: ControlsController,
    kind: Int) : EventListener {

    val videoView: BaseVideoView?
    val controller: ControlsController
    val kind: Int

    /**
     * The two-argument form fixes kind at 0, so listeners built this way only call
     * onControllerEvent.
     */
    constructor(controller: ControlsController, videoView: BaseVideoView?) : this(videoView, controller, 0)

    init {
        this.videoView = videoView
        this.controller = controller
        this.kind = kind
    }

    override fun processEvent(e: Event?) {
        val i: Int = kind

        if (i == 0) {
            controller.onControllerEvent(videoView!!)
        } else if (i == 1) {

            if (videoView!!.isPlaying) {
                controller.onVideoPlaying()
            }

            if(controller.viewState.value.isLiveContent) {
                controller.seekBar.setVisibility(View.GONE)
            }

        } else {
            // The Long property is read first, and the Int one, widened to Long, is the fallback;
            // e must be non-null or the !! throws.
            val durationLong: Long =
                if (e!!.properties.containsKey("durationLong")) e.getLongProperty("durationLong") else e.getIntegerProperty(
                    "duration"
                ).toLong()

            var curPosition: Long =
                if (e.properties.containsKey("progressBarPlayheadPositionLong")) e.getLongProperty("progressBarPlayheadPositionLong") else e.getIntegerProperty(
                    "progressBarPlayheadPosition"
                ).toLong()

            // Fall back to the plain playhead position when the progress bar position is unset
            if (curPosition == -1L) curPosition = if (e.properties.containsKey("playheadPositionLong")) e.getLongProperty("playheadPositionLong") else e.getIntegerProperty(
                "playheadPosition"
            ).toLong()

            // Zero counts as a valid position; only negative values keep the old progress.
            val setPos = curPosition >= 0

            // On a live display a known duration is still not written, so the previous duration
            // text and value stay.
            val setDur = durationLong != -1L && !videoView!!.videoDisplay.isLive

            // A duration of -1 hides the seek bar; nothing in this method shows it again.
            if (durationLong == -1L) {
                controller.seekBar.setVisibility(View.GONE)
            }

            val flow = controller.mediaControlState
            var prev: Any?
            var update: MediaControlViewState
            // The loop reads the state, builds a replacement from it and retries if another writer
            // changed the flow in between. Example: when curPosition is 65000 and setDur is false,
            // progress becomes stringForTime(65000), progressMs becomes 65000, and both duration
            // fields are copied from prev.
            do {
                prev = flow.value
                update = prev as MediaControlViewState
                val duration = if (setDur) StringUtil.stringForTime(durationLong) else update.duration
                val durationMs = if (setDur) durationLong else update.durationLong
                val progress = if (setPos) StringUtil.stringForTime(curPosition) else update.progress
                val progressMs = if (setPos) curPosition else update.progressLong
            } while (!flow.compareAndSet(prev, MediaControlViewState(duration, progress, durationMs, progressMs)))
        }
    }
}
