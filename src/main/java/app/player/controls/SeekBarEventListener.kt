/*
 * Brightcove event listener whose behaviour is set once by the kind passed in. Kind 0 clears the
 * seek bar markers, and any other value copies drag progress into the controller's media control
 * state.
 */
package app.player.controls

import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.util.StringUtil
import kotlinx.coroutines.flow.update
import app.player.controls.BrightcoveController as MediaControlView

class SeekBarEventListener(
    private val view: MediaControlView,
    private val kind: Int,
) : EventListener {
    override fun processEvent(event: Event) {
        when (kind) {
            // Removes all markers from the seek bar.
            0 -> view.seekBar.clearMarkers()
            // While the user drags the seek bar, shows the dragged position as the current time.
            else -> {
                if (event.type == "seekbarDraggingProgress" && view.isDragging()) {
                    // Prefers the long property and falls back to the integer one, widened to
                    // Long.
                    val position = if (event.properties.containsKey("seekProgressLong")) {
                        event.getLongProperty("seekProgressLong")
                    } else {
                        event.getIntegerProperty("seekProgress").toLong()
                    }
                    // The shown time is the offset plus the drag position. For example, an offset
                    // of 60000 and a position of 15000 give a progressLong of 75000, which
                    // stringForTime formats.
                    view.mediaControlState.update {
                        it.copy(
                            progress = StringUtil.stringForTime(view.seekBarOffsetLong + position),
                            progressLong = view.seekBarOffsetLong + position,
                        )
                    }
                }
            }
        }
    }
}
