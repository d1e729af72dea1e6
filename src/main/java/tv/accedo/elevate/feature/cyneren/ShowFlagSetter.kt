/*
 * A no-argument callback that sets the given Compose flag to true when invoked.
 */
package tv.accedo.elevate.feature.cyneren

import androidx.compose.runtime.MutableState

class ShowFlagSetter(private val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flag.value = true
    }
}
