/*
 * Turns a selected media item into a CheckSubscriptionStatusAndNavigate action sent to the event
 * sink.
 */
package tv.accedo.elevate.app

import kotlin.reflect.KFunction1
import tv.accedo.elevate.domain.model.Media

class MediaSelectedHandler(val eventSink: KFunction1<ElevateAction, Unit>) : (Media) -> Unit {
    override fun invoke(media: Media) {
        eventSink(ElevateAction.CheckSubscriptionStatusAndNavigate(media))
    }
}
