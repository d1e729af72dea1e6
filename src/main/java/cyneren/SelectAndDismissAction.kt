/*
 * Sends the chosen index to onItemClick first, then calls onDismiss.
 */
package cyneren

internal class SelectAndDismissAction(val onItemClick: (Int) -> Unit, val onDismiss: () -> Unit) : (Int) -> Unit {
    @Override
    override fun invoke(index: Int) {
        onItemClick.invoke(index)
        onDismiss.invoke()
    }
}
