/*
 * When invoked, sends ElevateAction.LoginAction to the stored action callback.
 */
package app.navigation2

import tv.accedo.elevate.app.ElevateAction

class HomeEventDispatcher(
    private val callback: (ElevateAction) -> Unit
) : () -> Unit {
    override fun invoke() = callback(ElevateAction.LoginAction)
}
