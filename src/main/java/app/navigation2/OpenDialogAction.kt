/*
 * On invoke, sends ToggleLoginDialogAction with true to the callback; nothing here ever sends
 * false.
 */
package app.navigation2

import tv.accedo.elevate.app.ElevateAction

internal class OpenDialogAction(private val callback: (ElevateAction) -> Unit) : () -> Unit {
    override fun invoke() {
        callback(ElevateAction.ToggleLoginDialogAction(true))
    }
}
