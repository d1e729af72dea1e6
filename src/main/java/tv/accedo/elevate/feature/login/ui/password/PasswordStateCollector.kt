/*
 * Maps each password screen effect to a reaction, either calling one of the screen's callbacks or
 * setting a Compose error flag.
 */
package tv.accedo.elevate.feature.login.ui.password

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class PasswordStateCollector(
    private val hasPassword: Boolean,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
    private val errorState: MutableState<Boolean>,
) : FlowCollector<PasswordEffect> {
    override suspend fun emit(value: PasswordEffect) {
        when (value) {
            PasswordEffect.Success -> {
                // A Success effect only counts when hasPassword is true; otherwise errorState is
                // set to true, and anything reading that state sees the error.
                if (hasPassword){
                    onSuccess()
                } else {
                    errorState.value = true
                }
            }
            PasswordEffect.Failure -> onFailure()
        }
    }
}
