/*
 * Focus callback that sets the shared flag to true when focus is gained; losing focus leaves the
 * flag as it is.
 */
package tv.accedo.elevate.feature.login

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class FocusStateListener(
    private val focusedState: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        if (it.isFocused) {
            focusedState.value = true
        }
    }
}
