package app.dialog

/**
 * A no-op implementation of a simple 0-parameter callback that return nothing.
 *
 */
internal object NoOpCallback4 : () -> Unit {
    /**
     * Has no effect. It fills a zero-argument callback slot.
     */
    override fun invoke() {
    }
}
