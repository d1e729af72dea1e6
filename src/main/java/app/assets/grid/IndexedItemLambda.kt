/*
 * Maps an index to the result of transform applied to the item at that index.
 */
package app.assets.grid

class IndexedItemLambda(
    val items: List<Any>,
    val transform: (Any) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return transform(item)
    }
}
