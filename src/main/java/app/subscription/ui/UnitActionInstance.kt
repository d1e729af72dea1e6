/*
 * A shared callback object that does nothing when invoked.
 */
package app.subscription.ui

object UnitActionInstance : () -> Unit {
    override fun invoke() = Unit
}
