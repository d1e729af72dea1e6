/*
 * Forwards each player event to the view model's onEvent, so handlers can take it as a plain
 * (PlayerEvent) -> Unit.
 */
package app.player.controls

import tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel
import tv.accedo.elevate.feature.player.brightcove.PlayerAction as PlayerEvent

class ProcessEventReference(
    private val viewModel: BrightcoveViewModel,
) : (PlayerEvent) -> Unit {
    override fun invoke(event: PlayerEvent) {
        viewModel.onEvent(event)
    }
}
