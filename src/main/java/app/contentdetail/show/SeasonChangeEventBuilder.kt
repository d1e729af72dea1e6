/*
 * Names the season change event and sets no other parameters.
 */
package app.contentdetail.show

import analytics.AnalyticsEventBuilder

internal val SeasonChangeEventBuilder: AnalyticsEventBuilder.() -> Unit = {
    name = "season.change"
}
