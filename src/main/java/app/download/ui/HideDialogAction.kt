/*
 * Callback that closes a dialog by setting its visibility state to false.
 */
package app.download.ui

import androidx.compose.runtime.MutableState

class HideDialogAction(
    val dialogVisible: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        dialogVisible.value = false
    }
}
