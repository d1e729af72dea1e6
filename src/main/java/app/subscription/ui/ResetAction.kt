/*
 * A callback object that does nothing when invoked.
 */
package app.subscription.ui

object ResetAction : () -> Unit {
    override fun invoke() = Unit
}
