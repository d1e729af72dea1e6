/*
 * Feeds each upstream media asset to a collector that updates the show title, then emits Unit
 * downstream once per asset; each collection re-collects the upstream.
 */
package app.player.controls

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.domain.model.MediaAsset
import tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel

internal class ShowTitleFlow(
    private val upstream: Flow<MediaAsset?>,
    private val viewModel: BrightcoveViewModel
) :
    Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(ShowTitleFlowCollector(collector, viewModel))
    }
}
