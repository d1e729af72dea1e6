/*
 * Wraps a string callback as a no-argument action that always passes an empty string.
 */
package app.subscription.ui

class ClearTextLambda(val onClear: (String) -> Unit) : () -> Unit {
    override operator fun invoke() {
        onClear("")
    }
}
