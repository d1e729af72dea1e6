/*
 * Shared zero-argument callback that does nothing when invoked.
 */
package app.home

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
