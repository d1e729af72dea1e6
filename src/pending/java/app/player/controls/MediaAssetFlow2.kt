/*
 * Maps each player view state to its media's asset when that asset is a MediaAsset. It emits null
 * instead when the asset has another type or when there is no media. Collection runs through a
 * private collector over the source.
 */
package app.player.controls

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.MediaAsset

internal class MediaAssetFlow(
    private val source: Flow<PlayerViewState>,
) : Flow<MediaAsset?> {
    private class MediaAssetCollector<T>(
        private val downstream: FlowCollector<T>,
    ) : FlowCollector<PlayerViewState> {
        override suspend fun emit(value: PlayerViewState) {
            downstream.emit((value.media?.asset as? MediaAsset) as T)
        }
    }

    override suspend fun collect(collector: FlowCollector<MediaAsset?>) {
        source.collect(MediaAssetCollector(collector))
    }
}
