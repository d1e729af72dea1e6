/*
 * A callback that writes its fixed rating into the shared state when invoked, so each choice can
 * hold its own instance.
 */
package app.dialog

import androidx.compose.runtime.MutableState
import tv.accedo.elevate.domain.model.rating.Rating

class SetRatingAction(
    val ratingState: MutableState<Rating>,
    val rating: Rating,
) : () -> Unit {
    override operator fun invoke() {
        ratingState.value = rating
    }
}
