/*
 * Reads a FocusState from the untyped argument and forwards only its isFocused flag to the
 * callback.
 */
package app.subscription.ui

import androidx.compose.ui.focus.FocusState

class ToggleCallbackLambda(val onToggle: (Boolean) -> Unit) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        // Any other argument type fails this cast and throws.
        val it = value as FocusState
        onToggle(it.isFocused)
    }
}
