/*
 * Sends the Reload action to the given callback, so a no-argument listener can trigger it.
 */
package tv.accedo.elevate.feature.downloads

import kotlin.reflect.KFunction1
import tv.accedo.elevate.feature.downloads.DownloadsAction as DownloadsEvent

internal class ClearFilterHandler(
    private val onClearFilter: KFunction1<DownloadsEvent, Unit>
) : () -> Unit {
    override fun invoke() {
        onClearFilter(DownloadsEvent.Reload)
    }
}
