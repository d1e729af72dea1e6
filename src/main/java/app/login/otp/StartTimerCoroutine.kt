/*
 * Runs the resend countdown. After a short pause it lowers timerValue in uiState by one each
 * second and sets startCountDown while counting. At zero it cancels the view model's resendJob and
 * clears startCountDown.
 */
package app.login.otp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import tv.accedo.elevate.feature.login.ui.otp.OtpValidationViewModel

internal suspend fun CoroutineScope.startTimerCoroutine(viewModel: OtpValidationViewModel) {
    delay(100)
    if (!isActive) return

    var value = viewModel.uiState.value.timerValue

    // A timer of zero or less skips counting. For example, 3 is stored as 2, 1 and then 0, about a
    // second apart.
    if (value > 0) {
        delay(1_000)
        // Count down once per second until the timer reaches zero
        do {

            viewModel.uiState.update { currentState ->
                currentState.copy(
                    timerValue = currentState.timerValue - 1,
                    startCountDown = true
                )
            }

            // The loop re-reads the stored value, so it follows changes made elsewhere.
            value = viewModel.uiState.value.timerValue
            if (!isActive) return

            if (value > 0) delay(1_000)

        } while (value > 0)
    }

    viewModel.resendJob?.cancel()
    viewModel.uiState.update { currentState ->
        currentState.copy(startCountDown = false)
    }

}
