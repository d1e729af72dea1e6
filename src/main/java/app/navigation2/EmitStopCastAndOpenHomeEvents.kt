/*
 * Returns a callback that emits StopCastAction before OpenHomeAction to onEvent on each call.
 */
package app.navigation2

import tv.accedo.elevate.app.ElevateAction

fun useEmitStopCastAndOpenHomeEvents(onEvent: (ElevateAction) -> Unit): () -> Unit = {
    onEvent(ElevateAction.StopCastAction)
    onEvent(ElevateAction.OpenHomeAction)
}
