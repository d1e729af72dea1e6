/*
 * Callback that sets the held Boolean state to false whenever it is invoked.
 */
package tv.accedo.elevate.feature.login.ui.resetPassword

import androidx.compose.runtime.MutableState

internal class ResetStateLambda(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
