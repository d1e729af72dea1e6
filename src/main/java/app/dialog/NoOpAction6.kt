/*
 * Shared callback that does nothing, usable wherever a () -> Unit is expected.
 */
package app.dialog

object NoOpAction6 : () -> Unit {
    override fun invoke() = Unit
}
