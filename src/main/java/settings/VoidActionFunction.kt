/*
 * Wraps a no-argument action in a function object that simply invokes it.
 */
package settings

class VoidActionFunction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
