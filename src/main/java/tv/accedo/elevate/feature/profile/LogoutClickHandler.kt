/*
 * Adapts the view model's event function into a no-argument click callback that sends Logout.
 */
package tv.accedo.elevate.feature.profile

import kotlin.reflect.KFunction1

internal class LogoutClickHandler(private val eventSender: KFunction1<ProfileEvent, Unit>) : () -> Unit {
    override fun invoke() {
        eventSender(ProfileEvent.Logout)
    }
}
