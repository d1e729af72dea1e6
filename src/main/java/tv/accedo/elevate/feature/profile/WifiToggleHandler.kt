/*
 * Adapts the event function into a switch callback that wraps each checked value in
 * DownloadOverWifi.
 */
package tv.accedo.elevate.feature.profile

import kotlin.reflect.KFunction1

internal class WifiToggleHandler(private val eventSender: KFunction1<ProfileEvent, Unit>) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        eventSender(ProfileEvent.DownloadOverWifi(isChecked))
    }
}
