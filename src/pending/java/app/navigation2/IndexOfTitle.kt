package app.navigation2

import app.common.TopLevelNavigationItem
import mh.v0

/**
 * Index of the first matching route, only among the first five items (0 to 4). A later match gives
 * -1, as does no match.
 */
class IndexOfTitle(
    private val items: List<TopLevelNavigationItem>,
    private val title: String
) : () -> Int {
    override fun invoke() =
        items.map { it.route }.indexOfFirst {
            title.v0(it, false)
        }.takeIf { it <= 4 } ?: -1
}
