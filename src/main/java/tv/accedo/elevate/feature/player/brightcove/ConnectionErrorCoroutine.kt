/*
 * Waits the debounce delay, then rechecks connectivity. Only if it is still Unavailable does it
 * set LiveStreamError for live content or NoInternet otherwise, so a drop that recovers within the
 * delay sets nothing.
 */
package tv.accedo.elevate.feature.player.brightcove

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import app.availability.AvailabilityState

internal object ConnectionErrorCoroutine {
    suspend fun run(debounceAvailability: Long, viewModel: BrightcoveViewModel) {
        delay(debounceAvailability)
        if (viewModel.connectivityManager.getAvailabilityState() is AvailabilityState.Unavailable) {
            viewModel.errorState.update {
                if (viewModel.state.value.isLiveContent) {
                    ContentState.LiveStreamError
                } else {
                    ContentState.NoInternet
                }
            }
        }
    }
}
