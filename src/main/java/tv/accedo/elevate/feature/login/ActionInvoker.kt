/*
 * Wraps a no-argument lambda as a function object that runs it when invoked.
 */
package tv.accedo.elevate.feature.login

class ActionInvoker(private val action: () -> Unit): () -> Unit{
    override fun invoke() {
        action()
    }
}
