/*
 * Emits the state's media asset downstream, or null when media is absent; repeated values are
 * passed on unfiltered.
 */
package app.player.controls

import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.MediaAsset

internal class MediaAssetFlowCollector(
    private val collector: FlowCollector<MediaAsset?>,
) : FlowCollector<PlayerViewState> {
    override suspend fun emit(value: PlayerViewState) {
        collector.emit(value.media?.asset)
    }
}
