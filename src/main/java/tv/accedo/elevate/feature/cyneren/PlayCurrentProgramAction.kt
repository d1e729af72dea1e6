/*
 * Plays the program airing now: each call reads the latest view state and passes the first program
 * that covers the current time to the media callback.
 */
package tv.accedo.elevate.feature.cyneren

import androidx.compose.runtime.State
import datetime.nowMillis
import cyneren.ProgramListViewState
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.createMedia

class PlayCurrentProgramAction(private val state: State<ProgramListViewState>, private val onMediaClick: (Media) -> Unit) : () -> Unit {
    override fun invoke() {
        val now = nowMillis()
        // Start is inclusive and end is exclusive, so a program ending exactly at now is skipped;
        // if nothing matches, no media is played.
        state.value.programs
            .firstOrNull { it.endTime > now && now >= it.startTime }
            ?.let { onMediaClick(createMedia(it)) }
    }
}
