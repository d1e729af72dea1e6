/*
 * When invoked, sends ToggleLoginDialogAction with true to the stored action callback.
 */
package app.navigation2

import tv.accedo.elevate.app.ElevateAction

class ContentDetailsEventDispatcher(
    private val callback: (ElevateAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        callback(
            ElevateAction.ToggleLoginDialogAction(true)
        )
    }
}
