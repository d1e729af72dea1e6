/*
 * Maps the first element of each play-media event to an OpenPlayerEffect and hands it to
 * MediaLaunchCollector. The call suspends while collecting.
 */
package tv.accedo.elevate.app

import app.injection.OpenPlayerEffect
import kotlinx.coroutines.flow.map

suspend fun observeCastIntentCoroutine(activity: ElevateActivity) {
    val elevateViewModel = activity.viewModel
    elevateViewModel.playMediaEvents.map { OpenPlayerEffect(it.first) }.collect(
        MediaLaunchCollector(activity)
    )
}
