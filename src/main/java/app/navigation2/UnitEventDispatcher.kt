/*
 * When invoked, sends ElevateAction.ReconnectCastAction to the stored action callback.
 */
package app.navigation2

import tv.accedo.elevate.app.ElevateAction

class UnitEventDispatcher(
    private val callback: (ElevateAction) -> Unit
) : () -> Unit {
    override fun invoke() = callback(ElevateAction.ReconnectCastAction)
}
