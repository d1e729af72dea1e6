package app.navigation2

import app.player.controls.PlayerUiEvent

/**
 * This will emit a default event on [PlayerUiEvent.ShowSettings].
 */
fun useEmitDefaultEventA(onEvent: (PlayerUiEvent) -> Unit): () -> Unit = {
    onEvent(PlayerUiEvent.ShowSettings.INSTANCE)
}
