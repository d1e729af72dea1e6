/*
 * Builds a handler that ignores its argument, cancels, then reports false.
 */
package app.subscription.ui

import app.keyinput.t0_2

@Suppress("FunctionName")
internal fun DismissWithCallback(
    onCancel: () -> Unit,
    onResult: (Boolean) -> Unit
): (t0_2) -> Unit = {
    onCancel()
    onResult(false)
}
