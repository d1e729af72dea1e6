/*
 * Counts the subscription screen's timer down once per second by writing into the view model's UI
 * state flow, then clears the countdown flag. Pass in the scope that runs it, because each check
 * stops the count as soon as that scope is no longer active.
 */
package app.subscription.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import tv.accedo.elevate.feature.subscription.screens.subscription.SubscriptionsViewModel

class StartTimerCountdown(private val viewModel: SubscriptionsViewModel) {
    suspend fun run(scope: CoroutineScope) {
        delay(100)

        if (!scope.isActive) return
        val value = viewModel._uiState.value.timerValue
        if (value > 0) {
            delay(1000)
            do {
                // Decrements before checking, so a timer starting at 3 yields the states 2, 1 and
                // 0, about a second apart.
                viewModel._uiState.update { it.copy(startCountDown = true, timerValue = it.timerValue - 1) }
                if (!scope.isActive) return
                val t = viewModel._uiState.value.timerValue
                if (t <= 0) break
                delay(1000)
            } while (true)
        }

        // Reached when the count hits zero or the timer started at zero or below; both
        // inactive-scope returns skip these steps.
        viewModel.timerJob?.cancel()
        viewModel._uiState.update { it.copy(startCountDown = false) }
    }
}
