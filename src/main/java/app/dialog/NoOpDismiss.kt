package app.dialog

/**
 * A no-op implementation of a simple dismiss listener.
 *
 */
object NoOpDismiss : () -> Unit {
    /**
     * Public, unlike its siblings. Used so that dismiss requests are ignored.
     */
    override fun invoke() {

    }
}
