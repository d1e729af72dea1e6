/*
 * A callback that tracks the TOD access cancel event first and then passes AcknowledgeAction to
 * the stored handler. Because of this order, the event is logged even if handling the action
 * throws.
 */
package tv.accedo.elevate.app

import analytics.Analytics as AnalyticsProvider
import kotlin.reflect.KFunction1

class TrackTodExitAndResume(private val continuation: KFunction1<ElevateAction, Unit>): () -> Unit {
    override operator fun invoke() {
        AnalyticsProvider.instance.track(TodAccessCancelTracker)
        continuation(ElevateAction.AcknowledgeAction)
    }
}
