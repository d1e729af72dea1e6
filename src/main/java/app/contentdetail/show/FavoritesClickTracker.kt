/*
 * Sets only the event name for a favourites click event.
 */
package app.contentdetail.show

import analytics.AnalyticsEventBuilder

internal val FavoritesClickTracker: AnalyticsEventBuilder.() -> Unit = {
    name = "favorites.click"
}
