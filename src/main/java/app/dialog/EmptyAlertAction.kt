/*
 * A shared do-nothing callback, used as the mobile-data dialog's dismiss request.
 */
package app.dialog

internal object EmptyAlertAction: () -> Unit {
    override fun invoke() {
    }
}
