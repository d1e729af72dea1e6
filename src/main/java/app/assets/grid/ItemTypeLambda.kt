/*
 * Maps an index to its item through NullKeyLambda, so it always returns null.
 */
package app.assets.grid

class ItemTypeLambda(
    val items: List<Any>,
    val transform: NullKeyLambda
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return transform(item)
    }
}
