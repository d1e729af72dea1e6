/*
 * Forwards the position and the duration, in that order, to the event sink as an UpdateBookmark
 * action.
 */
package tv.accedo.elevate.app

import kotlin.reflect.KFunction1

class PlaybackPositionHandler(val eventSink: KFunction1<ElevateAction, Unit>) : (Long, Long) -> Unit {
    override fun invoke(playbackPosition: Long, duration: Long) {
        eventSink(ElevateAction.UpdateBookmark(playbackPosition, duration))
    }
}
