/*
 * Mapper that ignores its argument and always returns null.
 */
package app.download.ui

object NullIndexMapper : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Nothing? = null
}
