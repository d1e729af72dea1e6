package mycontent

// Callback that intentionally does nothing.
object NoOpLambda : () -> Unit {
    /**
     * Used where a callback is required but no action applies.
     */
    override fun invoke() {}
}
