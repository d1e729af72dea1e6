/*
 * A singleton no-argument function whose invoke does nothing, usable as a default callback.
 */
package app.dialog

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
