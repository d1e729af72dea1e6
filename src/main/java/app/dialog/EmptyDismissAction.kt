/*
 * A shared do-nothing callback and the default for the mobile-data dialog's onAccept.
 */
package app.dialog

internal object EmptyDismissAction : () -> Unit {
    override fun invoke() {
    }
}
