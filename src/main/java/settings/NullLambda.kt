/*
 * Singleton function that ignores its argument and always returns null.
 */
package settings

object NullLambda : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return null
    }
}
