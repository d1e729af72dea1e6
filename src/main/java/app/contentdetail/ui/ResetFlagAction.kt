/*
 * Callback that sets a shared Compose boolean state back to false on every call.
 */
package app.contentdetail.ui

import androidx.compose.runtime.MutableState

private class ResetFlagAction(private val flagState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flagState.value = false
    }
}
