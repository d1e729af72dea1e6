/*
 * Sets the held Boolean state to true each time it is called.
 */
package tv.accedo.elevate.app

import androidx.compose.runtime.MutableState

class SetFlagTrueAction(val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = true
    }
}
