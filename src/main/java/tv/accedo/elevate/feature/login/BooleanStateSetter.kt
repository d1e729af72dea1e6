/*
 * Function object that writes each Boolean it receives into the wrapped Compose state.
 */
package tv.accedo.elevate.feature.login

import androidx.compose.runtime.MutableState

class BooleanStateSetter(private val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        state.value = p1
    }
}
