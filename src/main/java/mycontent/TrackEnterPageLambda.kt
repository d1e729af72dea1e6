/*
 * Names the analytics event for entering the favorites page; sets no parameters.
 */
package mycontent

import analytics.AnalyticsEventBuilder

object TrackEnterPageLambda : Function1<AnalyticsEventBuilder, Unit> {
    override fun invoke(`$this$track`: AnalyticsEventBuilder) {
        `$this$track`.name = "favorites.enter-page"
    }
}
