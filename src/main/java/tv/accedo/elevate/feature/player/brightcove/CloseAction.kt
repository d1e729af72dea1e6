/*
 * Function object that forwards each invocation to the wrapped close lambda.
 */
package tv.accedo.elevate.feature.player.brightcove

class CloseAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
