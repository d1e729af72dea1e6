/*
 * A do-nothing singleton callback, passed as onPlayVideo in the confirm dialog preview.
 */
package app.dialog

internal object NoOpVoidCallback : () -> Unit {
    override fun invoke() {
    }
}
