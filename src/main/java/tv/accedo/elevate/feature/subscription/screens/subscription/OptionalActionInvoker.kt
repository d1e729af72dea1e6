/*
 * Adapts a nullable callback to a plain function that does nothing when the callback is null.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription

class OptionalActionInvoker(private val action: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
