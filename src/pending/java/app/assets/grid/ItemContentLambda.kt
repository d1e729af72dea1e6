/*
 * Turns an index into item content: invoke looks up items[p2] and runs content with p1 as its
 * receiver.
 */
package app.assets.grid

import androidx.compose.runtime.Composable
import z.a0_2

class ItemContentLambda(
    val content: @Composable a0_2.(Any) -> Unit,
    val items: List<Any>
) : @Composable (a0_2, Int) -> Unit {
    @Composable
    override fun invoke(p1: a0_2, p2: Int) {
        val item = items[p2]
        content(p1, item)
    }
}
