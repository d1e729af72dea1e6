/*
 * Suspends while collecting view-model effects, discarding every effect it receives.
 */
package app.player.controls

import tv.accedo.elevate.feature.player.brightcove.PlayerActivity

suspend fun PlayerActivity.setupControls() {
    viewModel.effects.collect(ControlsEventCollector)
}
