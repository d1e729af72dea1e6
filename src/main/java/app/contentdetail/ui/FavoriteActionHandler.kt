/*
 * Runs a favorite toggle: forwards the action, then marks it confirmed and stores the action's
 * isFavorite flag in favoriteState.
 */
package app.contentdetail.ui

import androidx.compose.runtime.MutableState
import tv.accedo.elevate.domain.model.Action

internal class FavoriteActionHandler(
    val onAction: (Action) -> Unit,
    val action: Action,
    val confirmedState: MutableState<Boolean>,
    val favoriteState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        onAction(action)

        confirmedState.value = true

        // Throws ClassCastException unless action is an Action.Favorite.
        favoriteState.value = (action as Action.Favorite).isFavorite
    }
}
