/*
 * Callback that sets the held Boolean state to false each time it is invoked.
 */
package tv.accedo.elevate.feature.login.ui.resetPassword

import androidx.compose.runtime.MutableState

internal class DismissStateLambda(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
