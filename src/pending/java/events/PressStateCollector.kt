/*
 * Reduces an interaction stream to one pressed flag: each press is recorded, and a release or a
 * cancel that names it removes it, so the flag turns false only once every press has ended. The
 * call suspends while the stream is collected.
 */
package events

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps [pressedState] true while at least one press has been neither released nor cancelled.
 */
internal suspend fun InteractionSource.PressStateCollector(pressedState: MutableState<Boolean>) {
    // A new list for each call, so one collection tracks only the presses it has seen.
    val presses = mutableListOf<PressInteraction.Press>()
    interactions.collect(PressStateEmitter(pressedState, presses))
}

private class PressStateEmitter(
    private val pressedState: MutableState<Boolean>,
    private val presses: MutableList<PressInteraction.Press>
) : FlowCollector<Interaction> {
    override suspend fun emit(interaction: Interaction) {
        when (interaction) {
            is PressInteraction.Press -> presses.add(interaction)
            is PressInteraction.Release -> presses.remove(interaction.press)
            is PressInteraction.Cancel -> presses.remove(interaction.press)
        }
        // Rewritten after every interaction, including kinds the list ignores.
        pressedState.value = presses.isNotEmpty()
    }
}
