package tv.accedo.elevate.app

import n0.MutableState

/**
 * Sets the flag to true every call; it never clears it, so hiding must be done elsewhere.
 */
class SetFlagTrueAction(val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = true
    }
}
