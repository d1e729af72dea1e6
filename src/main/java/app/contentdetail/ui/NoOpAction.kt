/*
 * A shared no-argument callback that does nothing when invoked.
 */
package app.contentdetail.ui

object NoOpAction : () -> Unit {
    override fun invoke() { /* Do nothing. */
    }
}
