/*
 * Zero-argument function that passes its stored action to onAction each time it runs.
 */
package app.contentdetail.ui

import tv.accedo.elevate.domain.model.Action

internal class ActionTrigger(
    val onAction: (Action) -> Unit,
    val action: Action,
) : Function0<Unit> {
    override fun invoke() = onAction(action)
}
