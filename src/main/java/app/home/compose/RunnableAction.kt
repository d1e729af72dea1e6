/*
 * Adapts a no-argument lambda into a function object; each invoke runs it once.
 */
package app.home.compose

class RunnableAction(
    private val action: () -> Unit): () -> Unit {

    override fun invoke() {
        action.invoke()
    }
}
