/*
 * Wraps a lambda in a named function object; invoking the object runs that lambda.
 */
package app.dialog

class ActionCallback(private val action: () -> Unit): () -> Unit {
    override fun invoke() {
        action()
    }
}
