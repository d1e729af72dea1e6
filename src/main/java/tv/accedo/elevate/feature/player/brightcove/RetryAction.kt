/*
 * Function object that forwards each invocation to the wrapped retry lambda.
 */
package tv.accedo.elevate.feature.player.brightcove

class RetryAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
