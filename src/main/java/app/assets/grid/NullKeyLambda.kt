/*
 * Ignores its argument and always returns null; one shared copy is kept in instance.
 */
package app.assets.grid

class NullKeyLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null

    companion object {
        val instance = NullKeyLambda()
    }
}
