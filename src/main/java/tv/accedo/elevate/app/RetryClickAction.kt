package tv.accedo.elevate.app

/**
 * Adapts the retry callback to a no-argument click handler, so every click sends the same
 * RetryStartupAction.
 */
class RetryClickAction(
    private val onRetry: (ElevateAction) -> Unit
) : (() -> Unit) {

    override fun invoke() {
        onRetry.invoke(ElevateAction.RetryStartupAction)
    }
}
