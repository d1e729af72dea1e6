/*
 * On any event, including null, resets the play icon state to the play drawable.
 */
package app.player.controls

import androidx.compose.runtime.MutableState
import com.brightcove.player.event.Event
import tv.app1001.android.R

class PlayIconSetter(private val playIcon: MutableState<Int>) : (Event?) -> Unit {
    override fun invoke(it: Event?) {
        playIcon.value = R.drawable.ic_play
    }
}
