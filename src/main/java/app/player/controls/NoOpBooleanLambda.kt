/*
 * Callback that takes a Boolean and does nothing with it.
 */
package app.player.controls

public object NoOpBooleanLambda : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
    }
}
