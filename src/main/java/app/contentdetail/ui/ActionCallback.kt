/*
 * Binds one action to its handler; invoking it calls onAction(action).
 */
package app.contentdetail.ui

import tv.accedo.elevate.domain.model.Action

internal class ActionCallback(
    val onAction: (Action) -> Unit,
    val action: Action,
) : Function0<Unit> {
    override fun invoke() = onAction(action)
}
