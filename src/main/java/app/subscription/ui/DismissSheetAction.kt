/*
 * A no-argument action that first drops keyboard focus and then sets the shared visibility state
 * to false.
 */
package app.subscription.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class DismissSheetAction(
    val focusManager: FocusManager,
    val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        focusManager.clearFocus(false)
        visibleState.value = false
    }
}
