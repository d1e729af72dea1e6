/*
 * Fills an analytics event builder for a screen change, naming the event and attaching the current
 * menu item's title.
 */
package app.navigation2

import analytics.AnalyticsEventBuilder
import app.common.TopLevelNavigationItem

class ScreenChangeTracker(
    private val menuTitle: TopLevelNavigationItem,
) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(track: AnalyticsEventBuilder) {
        track.name = "screen.change"
        track.put("menuTitle", menuTitle.title)
    }
}
