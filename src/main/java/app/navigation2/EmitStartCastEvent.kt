/*
 * Returns a callback that sends StartCastAction to onEvent on each call.
 */
package app.navigation2

import tv.accedo.elevate.app.ElevateAction

fun useEmitStartCastEvent(onEvent: (ElevateAction) -> Unit): () -> Unit = {
    onEvent(ElevateAction.StartCastAction)
}
