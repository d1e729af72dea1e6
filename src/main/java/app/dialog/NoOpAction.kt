package app.dialog

/**
 * A no-op implementation of a simple action. Takes no parameters, returns [Unit].
 *
 */
internal object NoOpAction : () -> Unit {
    /**
     * Does nothing, so it can stand wherever a callback is required.
     */
    override fun invoke() {
    }
}
