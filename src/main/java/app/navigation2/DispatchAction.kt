/*
 * A no-argument function that sends ElevateAction.RateAction to the callback on every call.
 */
package app.navigation2

import tv.accedo.elevate.app.ElevateAction

internal class DispatchAction(private val callback: (ElevateAction) -> Unit) : () -> Unit {
    override fun invoke() {
        callback(ElevateAction.RateAction)
    }
}
