/*
 * Wraps a no-argument callback in a class instance that forwards each invoke call to it.
 */
package app.dialog

internal class InvokeActionLambda(
    private val onButtonClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onButtonClick.invoke()
    }
}
