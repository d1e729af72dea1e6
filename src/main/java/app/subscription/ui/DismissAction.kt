/*
 * A callback object that does nothing, passed as onDismiss.
 */
package app.subscription.ui

object DismissAction : () -> Unit {
    override fun invoke() = Unit
}
