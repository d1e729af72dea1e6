/*
 * Submits a new password, or only shows the unmet rules if the password is invalid. Success is
 * reported as an effect, and failure is written into the state as authError.
 */
package tv.accedo.elevate.feature.login.ui.createPassword

import login.createpassword.CreatePasswordState
import login.model.PasswordError

internal suspend fun SubmitPasswordSuspend(viewModel: CreatePasswordViewModel, password: String) {
    val currentState = viewModel.state.value

    // An invalid password never reaches the use case. It only turns on showInvalidRules, which
    // highlights the failed rules in CreatePasswordContent.
    if (!currentState.isPasswordValid) {
        // Retry until the state update wins against concurrent writers
        var state: CreatePasswordState
        do {
            state = viewModel.state.value
        } while (!viewModel.state.compareAndSet(
                state,
                state.copy(showInvalidRules = true)
            )
        )
        return
    }

    viewModel.startLoading()
    // The phone number comes from the state snapshot read at the start, not from a fresh read.
    val result = viewModel.createPasswordUseCase(currentState.fullPhoneNumber, password)

    // Handle success case
    if (result.isSuccess) {
        // SubmitStateCollector reacts only to this action, by navigating or raising the success
        // flag.
        viewModel.sendEffect(CreatePasswordAction.DefaultCreatePasswordAction.INSTANCE)
    }

    // Handle failure case
    result.exceptionOrNull()?.let { exception ->
        val action = if (exception is PasswordError) exception
        else PasswordError.Unknown

        // Any failure that is not a PasswordError is stored as PasswordError.Unknown, so the
        // screen always has a message to show.
        var state: CreatePasswordState
        do {
            state = viewModel.state.value
        } while (!viewModel.state.compareAndSet(
                state,
                state.copy(authError = action)
            )
        )
    }
}
