package app.dialog

/**
 * A no-op implementation of a simple task.
 *
 */
internal object NoOpTask : () -> Unit {
    /**
     * Completes immediately with no effect on any state.
     */
    override fun invoke() = Unit
}
