/*
 * Sets the shared Compose visibility state to true each time it runs, and repeated calls leave it
 * true.
 */
package app.subscription.ui

import androidx.compose.runtime.MutableState

class ShowSheetAction(
    val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        visibleState.value = true
    }
}
