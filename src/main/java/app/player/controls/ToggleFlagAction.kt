package app.player.controls

/**
 * Sends the inverse of the autoplay-next flag in the state it was given.
 */
class ToggleFlagAction(
    private val onChange: (Boolean) -> Unit,
    private val state: PlayerViewState,
) : () -> Unit {
    override fun invoke() {
        val newState = !state.isAutoPlayNext
        onChange(newState)
    }
}
