/*
 * Holds the actions listed on a detail screen, starting from EMPTY.
 */
package app.contentdetail.ui

import tv.accedo.elevate.domain.model.Action

data class ActionsViewState(val actions: List<Action>) {
    companion object {
        val EMPTY = ActionsViewState(emptyList())
    }
}
