/*
 * Function object that gives the renderer's output for the item at an index; an out-of-range index
 * throws from the list.
 */
package cyneren

class BasicIndexedItemMapper(val items: List<Any?>, val renderer: (Int, Any?) -> Any?) :
    (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = renderer(index, items[index])
}
