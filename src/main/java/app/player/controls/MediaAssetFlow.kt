/*
 * Turns each player view state into its media's asset, or null when there is no media, by wrapping
 * the downstream collector.
 */
package app.player.controls

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.MediaAsset

internal class MediaAssetFlow(
    private val upstream: Flow<PlayerViewState>,
) : Flow<MediaAsset?> {
    override suspend fun collect(collector: FlowCollector<MediaAsset?>) {
        upstream.collect(MediaAssetFlowCollector(collector))
    }
}
