/*
 * Casts an untyped callback argument to String and forwards it, so a null or non-String argument
 * throws.
 */
package app.subscription.ui

class StringCallbackLambda(val onValueChange: (String) -> Unit) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        val it: String = value as String
        onValueChange(it)
    }
}
