/*
 * Maps an index to the selector applied to that list element.
 */
package settings

class IndexedItemMapper(
    private val items: List<Any?>,
    private val selector: (Any?) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return selector(items[index])
    }
}
