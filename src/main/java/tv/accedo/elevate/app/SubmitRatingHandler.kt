/*
 * Adapts a rating callback to the action channel by wrapping each Rating in
 * ElevateAction.SubmitRating.
 */
package tv.accedo.elevate.app

import kotlin.reflect.KFunction1
import tv.accedo.elevate.domain.model.rating.Rating

class SubmitRatingHandler(
    private val onAction: KFunction1<ElevateAction, Unit>
) : Function1<Rating, Unit> {
    override fun invoke(rating: Rating) {
        onAction(ElevateAction.SubmitRating(rating))
    }
}
