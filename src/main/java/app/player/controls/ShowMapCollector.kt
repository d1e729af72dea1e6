/*
 * Collector used by ShowFlow that turns each show result into a title update on the shared view
 * model and a downstream Unit signal.
 */
package app.player.controls

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import timber.log.Timber
import tv.accedo.elevate.domain.model.Show
import tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel

public class ShowMapCollector(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: BrightcoveViewModel,
) : FlowCollector<Result<Show>> {
    // Stores the fetched show's title in the UI state, logs a failure, then emits Unit.
    override suspend fun emit(value: Result<Show>) {
        val error = value.exceptionOrNull()
        if (error == null) {
            // The getOrThrow call cannot throw here, since the error was null.
            val show = value.getOrThrow()
            viewModel.uiState.update {
                it.copy(showTitle = show.title)
            }
        } else {
            Timber.d("Error: " + error.message, error)
        }
        // Emits after either branch, so a failed result still produces one Unit.
        downstream.emit(Unit)
    }
}
