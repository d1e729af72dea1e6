/*
 * Returns a callback that sends ToggleLoginDialogAction(true) to onEvent on each call.
 */
package app.navigation2

import tv.accedo.elevate.app.ElevateAction

fun useEmitTrueEventA(onEvent: (ElevateAction) -> Unit): () -> Unit = {
    onEvent(ElevateAction.ToggleLoginDialogAction(true))
}
