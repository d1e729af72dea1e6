/*
 * Predicate that keeps items whose route occurs case-sensitively inside the stored title.
 */
package app.navigation2

import app.common.TopLevelNavigationItem

class TitleMatchFilter(
    private val title: String
) : (TopLevelNavigationItem) -> Boolean {
    override fun invoke(item: TopLevelNavigationItem): Boolean =
        title.contains(item.route, false)
}
