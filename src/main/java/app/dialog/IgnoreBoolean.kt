/*
 * A shared no-op (Boolean) -> Unit for callbacks whose value can be discarded.
 */
package app.dialog

object IgnoreBoolean : (Boolean) -> Unit {
    override operator fun invoke(value: Boolean) = Unit
}
