/*
 * Reduces an interaction stream to one focused flag: each focus is recorded and then dropped when
 * its matching unfocus arrives, and the flag is rewritten after every interaction. The call
 * suspends while the stream is collected.
 */
package events

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps [focusedState] true while at least one focus has not been released.
 */
internal suspend fun InteractionSource.FocusedStateCollector(
    focusedState: MutableState<Boolean>
) {
    // A new list for each call, so one collection tracks only the focuses it has seen itself.
    val focuses = mutableListOf<FocusInteraction.Focus>()
    interactions.collect(FocusStateEmitter(focusedState, focuses))
}

private class FocusStateEmitter(
    private val focusedState: MutableState<Boolean>,
    private val focuses: MutableList<FocusInteraction.Focus>
) : FlowCollector<Interaction> {
    override suspend fun emit(interaction: Interaction) {
        when (interaction) {
            is FocusInteraction.Focus -> focuses.add(interaction)
            is FocusInteraction.Unfocus -> focuses.remove(interaction.focus)
        }
        // Also runs for unrelated interactions, which just write the current value again.
        focusedState.value = focuses.isNotEmpty()
    }
}
