/*
 * Counts timerValue down to zero, one step per second, with startCountDown set while ticking.
 * startCountDown is cleared at the end, and also when there is nothing to count.
 */
package app.login.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import tv.accedo.elevate.feature.login.ui.otpResetPassword.OtpResetPasswordViewModel

suspend fun OtpResetPasswordViewModel.startTimer() {
    delay(100)
    if (!CoroutineScope(currentCoroutineContext()).isActive) return
    if (uiState.value.timerValue > 0) {
        delay(1000)
        do {
            uiState.update {
                it.copy(
                    timerValue = it.timerValue - 1,
                    startCountDown = true
                )
            }
            if (!CoroutineScope(currentCoroutineContext()).isActive) return
            // For example, a start value of 3 becomes 2, 1, then 0 at one-second intervals, and
            // reaching 0 exits without a further wait.
            if (uiState.value.timerValue <= 0) {
                break
            }
            delay(1000)
        } while(true)
    }
    timerJob?.cancel()
    uiState.update { it.copy(startCountDown = false) }
}
