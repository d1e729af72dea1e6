/*
 * Returns a callback that sends LoginAction to onEvent each time it runs.
 */
package app.navigation2

import tv.accedo.elevate.app.ElevateAction

fun useEmitLoginEventA(onEvent: (ElevateAction) -> Unit): () -> Unit = {
    onEvent(ElevateAction.LoginAction)
}
