/*
 * Collects the view model's effects flow and hands each effect to a PasswordStateCollector built
 * from this screen's callbacks and error state. run suspends for as long as collection lasts, so
 * it needs its own coroutine.
 */
package tv.accedo.elevate.feature.login.ui.password

import androidx.compose.runtime.MutableState

class PasswordScreenEffect(
    private val viewModel: PasswordViewModel,
    private val hasPassword: Boolean,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
    private val errorState: MutableState<Boolean>,
) {
    suspend fun run() {
        viewModel.effects.collect(
            PasswordStateCollector(
                hasPassword = hasPassword,
                onSuccess = onSuccess,
                onFailure = onFailure,
                errorState = errorState
            )
        )
    }
}
