/*
 * A callable object that resets the given Compose boolean state to false.
 */
package tv.accedo.elevate.feature.login.ui.createPassword

import androidx.compose.runtime.MutableState

class ResetFlagLambda(private val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
