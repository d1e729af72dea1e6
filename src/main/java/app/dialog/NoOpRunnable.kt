package app.dialog

/**
 * A no-op implementation of a simple runnable.
 *
 */
internal object NoOpRunnable : () -> Unit {
    /**
     * Does nothing when run. It fills a required parameter.
     */
    override fun invoke() = Unit
}
