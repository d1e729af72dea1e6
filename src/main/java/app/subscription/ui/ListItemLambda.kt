/*
 * Turns a numeric index into the matching list element and passes that element to the stored item
 * callback.
 */
package app.subscription.ui

class ListItemLambda(list: List<*>, itemContent: NullResultLambda) : (Any?) -> Any? {
    val itemContent: (Any?) -> Any? = itemContent
    val items: List<*> = list

    override operator fun invoke(value: Any?): Any? {
        // A non-Number argument fails the cast, and an index outside the list throws. Because the
        // constructor accepts only NullResultLambda, the result is always null.
        val index = (value as Number).toInt()
        return itemContent(items[index])
    }
}
