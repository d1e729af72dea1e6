/*
 * Returns a callback that sends OpenHelpAction to onEvent on each call.
 */
package app.navigation2

import tv.accedo.elevate.app.ElevateAction

fun useEmitOpenHelpEvent(onEvent: (ElevateAction) -> Unit): () -> Unit = {
    onEvent(ElevateAction.OpenHelpAction)
}
