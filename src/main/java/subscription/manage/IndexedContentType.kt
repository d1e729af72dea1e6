/*
 * Adapts a per-item content-type function to a lookup by list index.
 */
package subscription.manage

internal class IndexedContentType(
    private val items: List<Any>,
    private val contentType: (Any?) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
