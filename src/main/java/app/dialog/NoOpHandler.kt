package app.dialog

/**
 * A no-op implementation of a simple parameterless handler.
 *
 */
internal object NoOpHandler : () -> Unit {
    /**
     * Returns Unit and has no side effects, so calling it repeatedly is harmless.
     */
    override fun invoke() = Unit
}
