/*
 * Runs a refresh countdown on the view model: after a short start delay it lowers loadingCounter
 * by 1000 each second and keeps isRefreshing true, then cancels pendingRequest and clears
 * isRefreshing.
 */
package settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import tv.accedo.elevate.app.ui.more.MoreSettingsViewModel

private const val CONST_DELAY_100_MS = 100L
private const val CONST_DELAY_1000_MS = 1000L

class StartTimerCoroutine(private val viewModel: MoreSettingsViewModel) {
    // Counts loadingCounter down by one second per tick while the scope is active.
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(CONST_DELAY_100_MS)
        if (!scope.isActive) return
        // For example, 3000 becomes 2000, 1000 and then 0, which cancels pendingRequest and
        // breaks, while 2500 passes 1500, 500 and -500 and leaves through the <= 0 check.
        if (viewModel.loadingCounter.value > 0) {
            delay(CONST_DELAY_1000_MS)
            while (true) {
                viewModel.loadingCounter.value = viewModel.loadingCounter.value - CONST_DELAY_1000_MS.toInt()
                viewModel.isRefreshing.value = true
                if (viewModel.loadingCounter.value == 0) {
                    viewModel.pendingRequest?.cancel()
                    viewModel.loadingCounter.value = 0
                    viewModel.isRefreshing.value = true
                }
                // Returning on a cancelled scope skips the final cancel and reset below.
                if (!scope.isActive) return
                if (viewModel.loadingCounter.value <= 0) break
                delay(CONST_DELAY_1000_MS)
            }

        }
        viewModel.pendingRequest?.cancel()
        viewModel.isRefreshing.value = false
    }
}
