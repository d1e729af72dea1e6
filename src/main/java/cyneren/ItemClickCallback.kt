/*
 * Wraps an Int callback and a fixed index as a no-argument click handler.
 */
package cyneren

internal class ItemClickCallback(val onItemClick: (Int) -> Unit, val index: Int) : () -> Unit {
    @Override
    override fun invoke() {
        onItemClick.invoke(index)
    }
}
