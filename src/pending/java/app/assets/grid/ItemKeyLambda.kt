/*
 * Builds a d_2 key for the item at index p2 from keySelector, and uses 0L when keySelector is
 * null.
 */
package app.assets.grid

import z.c0_2
import z.d_2

class ItemKeyLambda(
    val items: List<Any>,
    val keySelector: ((c0_2, Any) -> d_2)?
) : (c0_2, Int) -> d_2 {
    override fun invoke(p1: c0_2, p2: Int): d_2 {
        val item = items[p2]
        val key = keySelector?.invoke(p1, item)?.a ?: 0L
        return d_2(key)
    }
}
