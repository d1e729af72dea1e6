/*
 * A confirm callback that checks the rating state when invoked. A selected rating goes to
 * onRatingSelected; otherwise onDismiss runs.
 */
package app.dialog

import androidx.compose.runtime.MutableState
import tv.accedo.elevate.domain.model.rating.Rating

class RatingConfirmAction(
    val onDismiss: () -> Unit,
    val ratingState: MutableState<Rating?>,
    val onRatingSelected: (Rating) -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        // The state is read at invoke time and not at construction, so the latest selection is
        // used.
        val rating: Rating? = ratingState.value
        if (rating != null) {
            onRatingSelected(rating)
        } else {
            onDismiss()
        }
    }
}
