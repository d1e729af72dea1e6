/*
 * A do-nothing singleton callback, passed as onClose in the confirm dialog preview.
 */
package app.dialog

internal object NoOpCloseCallback : () -> Unit {
    override fun invoke() {
    }
}
