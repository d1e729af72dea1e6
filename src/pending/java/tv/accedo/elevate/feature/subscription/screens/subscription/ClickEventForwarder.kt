/*
 * Turns a parameterless click into a SubscriptionEvent.Click that is passed to the given event
 * handler.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription

import kotlin.reflect.KFunction1

class ClickEventForwarder(private val eventHandler: KFunction1<SubscriptionEvent, Unit>) : () -> Unit {
    override fun invoke() {
        eventHandler.invoke(SubscriptionEvent.Click)
    }
}
