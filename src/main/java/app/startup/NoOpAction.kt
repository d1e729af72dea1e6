package app.startup

/**
 * A stateless empty action, used as a default callback.
 */
object NoOpAction : () -> Unit {
    /**
     * Does nothing, so a button without a handler stays inert.
     */
    override fun invoke() {}
}
