/*
 * Returns the index of the first item whose route occurs case-sensitively in title, else -1; an
 * index above 4 also gives -1.
 */
package app.navigation2

import app.common.TopLevelNavigationItem

class IndexOfTitle(
    private val items: List<TopLevelNavigationItem>,
    private val title: String
) : () -> Int {
    override fun invoke() =
        items.map { it.route }.indexOfFirst {
            title.contains(it, false)
        }.takeIf { it <= 4 } ?: -1
}
