/*
 * Binds one Action to a handler as a no-argument click callback.
 */
package app.contentdetail.ui

import tv.accedo.elevate.domain.model.Action

class ActionClickLambda(private val onAction: (Action) -> Unit, private val action: Action) :
    () -> Unit {
    override fun invoke() = onAction(action)
}
