/*
 * A no-argument function that always sends one fixed action; the programme, channel and show
 * routes reuse it through aliases.
 */
package app.navigation2

import tv.accedo.elevate.app.ElevateAction

/** Sends OpenSubscriptionAction (a title the user's package can't play) whenever it is invoked. */
class MoviePlayerEventListener(
    private val callback: (ElevateAction) -> Unit
) : () -> Unit {
    override fun invoke() = callback(ElevateAction.OpenSubscriptionAction)
}
