/*
 * A single shared function object that ignores its argument and always returns null.
 */
package app.subscription.ui

object NullResultLambda : (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any? {
        return null
    }
}
