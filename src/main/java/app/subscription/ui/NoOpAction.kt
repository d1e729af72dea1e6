/*
 * Shared zero-argument callback that does nothing when invoked.
 */
package app.subscription.ui

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
