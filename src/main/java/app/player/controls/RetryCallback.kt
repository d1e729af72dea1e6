/*
 * Runs the controller's onRetry handler if set; otherwise does nothing.
 */
package app.player.controls

internal class RetryCallback(private val controller: BrightcoveController) : () -> Unit {
    override fun invoke() {
        controller.onRetry?.invoke()
    }
}
