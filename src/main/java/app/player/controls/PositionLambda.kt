/*
 * When invoked, passes the intro end time from the captured state to onPosition.
 */
package app.player.controls

class PositionLambda(
    private val onPosition: (Long) -> Unit,
    private val state: PlayerViewState,
) : () -> Unit {
    override fun invoke() {
        onPosition(state.introEndTimeMs)
    }
}
