/*
 * Reduces an interaction stream to one hovered flag: each enter is recorded and then dropped when
 * the exit that names it arrives, and the flag is rewritten after every interaction. The call
 * suspends while the stream is collected.
 */
package events

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps [hoveredState] true while at least one hover has not exited.
 */
internal suspend fun InteractionSource.HoverStateCollector(hoveredState: MutableState<Boolean>) {
    // A new list for each call, so one collection tracks only the enters it has seen.
    val hovers = mutableListOf<HoverInteraction.Enter>()
    interactions.collect(HoverStateEmitter(hoveredState, hovers))
}

private class HoverStateEmitter(
    private val hoveredState: MutableState<Boolean>,
    private val hovers: MutableList<HoverInteraction.Enter>
) : FlowCollector<Interaction> {
    override suspend fun emit(interaction: Interaction) {
        when (interaction) {
            is HoverInteraction.Enter -> hovers.add(interaction)
            is HoverInteraction.Exit -> hovers.remove(interaction.enter)
        }
        // Two overlapping enters with one exit leave the flag true.
        hoveredState.value = hovers.isNotEmpty()
    }
}
