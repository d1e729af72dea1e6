/*
 * A callable object that sets the given Compose boolean state to false when invoked.
 */
package tv.accedo.elevate.feature.login.ui.createPassword

import androidx.compose.runtime.MutableState

class ClearFlagLambda(private val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
