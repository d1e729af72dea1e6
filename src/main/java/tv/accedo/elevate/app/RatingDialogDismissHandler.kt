/*
 * Keeps only the action callback it was built with and forwards to it once per invoke. It holds no
 * state of its own.
 */
package tv.accedo.elevate.app

import kotlin.reflect.KFunction1

/** Wraps the rating prompt's dismissal as a no-argument callback sending DismissRatingAction. */
class RatingDialogDismissHandler(
    private val onAction: KFunction1<ElevateAction, Unit>
) : Function0<Unit> {
    override fun invoke() {
        onAction(ElevateAction.DismissRatingAction)
    }
}
