/*
 * Brightcove event callback that sets the icon state to the pause drawable, whatever the event is.
 */
package app.player.controls

import androidx.compose.runtime.MutableState
import com.brightcove.player.event.Event
import tv.app1001.android.R

public class PlayIconStateLambda(val pausedIcon: MutableState<Int>) :
    (Event) -> Unit {
    override fun invoke(it: Event) {
        pausedIcon.value = R.drawable.ic_pause
    }
}
