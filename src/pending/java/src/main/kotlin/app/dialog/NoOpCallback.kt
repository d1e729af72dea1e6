/*
 * A singleton callback that returns Unit without any side effect on every invoke.
 */
package app.dialog

object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
