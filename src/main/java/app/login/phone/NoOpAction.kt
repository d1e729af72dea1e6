/*
 * A shared lambda object that does nothing when invoked.
 */
package app.login.phone

object NoOpAction : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
