/*
 * Runs the controller's onDismiss handler if set; otherwise does nothing.
 */
package app.player.controls

internal class DismissCallback(private val controller: BrightcoveController) : () -> Unit {
    override fun invoke() {
        controller.onDismiss?.invoke()
    }
}
