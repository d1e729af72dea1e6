package app.dialog

/**
 * Callback that does nothing, for places where a () -> Unit is required but no action is wanted.
 */
object NoOpAction : () -> Unit {
    override operator fun invoke() = Unit
}
