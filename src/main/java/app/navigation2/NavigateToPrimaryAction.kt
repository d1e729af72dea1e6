/*
 * Sends ElevateAction.LoginAction to the callback each time it is invoked and takes no arguments.
 */
package app.navigation2

import tv.accedo.elevate.app.ElevateAction

internal class NavigateToPrimaryAction(private val callback: (ElevateAction) -> Unit) : () -> Unit {
    override fun invoke() {
        callback(ElevateAction.LoginAction)
    }
}
