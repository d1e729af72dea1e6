/*
 * When invoked, sends ElevateAction.OpenMediaDetailsAction to the stored action callback.
 */
package app.navigation2

import tv.accedo.elevate.app.ElevateAction

class ProfileEventDispatcher(
    private val callback: (ElevateAction) -> Unit
) : () -> Unit {
    override fun invoke() = callback(ElevateAction.OpenMediaDetailsAction)
}
