package app.dialog

/**
 * A no-op implementation of a simple listener.
 *
 */
internal object NoOpListener : () -> Unit {
    /**
     * Ignores every call. It stands in where no listener is wanted.
     */
    override fun invoke() {
    }
}
