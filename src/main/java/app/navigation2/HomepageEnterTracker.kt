/*
 * Fills an analytics event builder for entering the homepage, naming the event and attaching the
 * selected menu item's title.
 */
package app.navigation2

import analytics.AnalyticsEventBuilder
import app.common.TopLevelNavigationItem

class HomepageEnterTracker(
    private val menuTitle: TopLevelNavigationItem,
): (AnalyticsEventBuilder) -> Unit {
    override fun invoke(track: AnalyticsEventBuilder) {
        track.name = "homepage.enter-page"
        track.put("menuTitle", menuTitle.title)
    }
}
