/*
 * Collects the activity view model's effects flow and turns each fetched Brightcove auth token
 * into a SetupCastCustomData action, with the activity as context; other events are ignored.
 */
package tv.accedo.elevate.feature.player.brightcove

import kotlin.reflect.KFunction1
import kotlinx.coroutines.flow.FlowCollector

class AuthTokenCollector(private val activity: PlayerActivity, private val eventSink: KFunction1<PlayerAction, Unit>) {

    /**
     * Suspends until the effects flow completes, so launch it from a coroutine.
     */
    suspend fun collectEffects() {
        activity.viewModel.effects.collect(AuthTokenEmitter(eventSink, activity))
    }

    class AuthTokenEmitter(
        private val eventSink: KFunction1<PlayerAction, Unit>,
        private val activity: PlayerActivity
    ) : FlowCollector<AuthEvent> {
        override suspend fun emit(value: AuthEvent) {
            if (value is AuthEvent.BrightcoveAuthTokenFetched) {
                eventSink(PlayerAction.SetupCastCustomData(activity, value.brightcoveAuthToken))
            }
        }

    }


}
