/*
 * Runs the controller's onBackPressed handler if set; otherwise does nothing.
 */
package app.player.controls

internal class BackPressedCallback(private val controller: BrightcoveController) : () -> Unit {
    override fun invoke() {
        controller.onBackPressed?.invoke()
    }
}
