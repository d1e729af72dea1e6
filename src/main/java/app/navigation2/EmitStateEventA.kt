/*
 * Returns a callback that emits ReconnectCastAction and then OpenSettingsAction on each call.
 */
package app.navigation2

import tv.accedo.elevate.app.ElevateAction

fun useEmitStateEventA(onEvent: (ElevateAction) -> Unit): () -> Unit = {
    onEvent(ElevateAction.ReconnectCastAction)
    onEvent(ElevateAction.OpenSettingsAction)
}
