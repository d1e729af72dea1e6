/*
 * A singleton no-argument function whose invoke does nothing.
 */
package app.dialog

object NoOpCallback3 : Function0<Unit> {
    override fun invoke() {
    }
}
