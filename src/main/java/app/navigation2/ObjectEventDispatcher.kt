/*
 * When invoked, sends ElevateAction.OpenAccountAction to the stored action callback.
 */
package app.navigation2

import tv.accedo.elevate.app.ElevateAction

class ObjectEventDispatcher(
    private val callback: (ElevateAction) -> Unit
) : () -> Unit {
    override fun invoke() = callback(ElevateAction.OpenAccountAction)
}
