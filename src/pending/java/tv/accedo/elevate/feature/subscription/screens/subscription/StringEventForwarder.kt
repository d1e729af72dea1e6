/*
 * Adapts a String callback to the event handler by wrapping each value in a
 * SubscriptionEvent.Text.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription

import kotlin.reflect.KFunction1

class StringEventForwarder(private val eventHandler: KFunction1<SubscriptionEvent, Unit>) : (String) -> Unit {
    override fun invoke(value: String) {
        eventHandler.invoke(SubscriptionEvent.Text(value))
    }
}
