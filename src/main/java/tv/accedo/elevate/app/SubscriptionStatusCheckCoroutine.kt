/*
 * Extension on ElevateViewModel that looks up the active subscription before playback and picks
 * one outcome: play, refresh, a failure event on familyModeChannel, or the restricted dialog.
 * _isSafeModeLoading is raised before the lookup and lowered on both the success branch and the
 * failure branch.
 */
package tv.accedo.elevate.app

import app.availability.AvailabilityState
import kotlinx.coroutines.flow.update
import timber.log.Timber
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.TrailerMedia
import tv.accedo.elevate.domain.model.subscription.canPlay

suspend fun ElevateViewModel.checkSubscriptionStatusAndNavigate(media: Media) {
    _isSafeModeLoading.update { true }
    val result = getActiveSubscription.getActiveSubscription()
    if (result.isSuccess) {
        val response = result.getOrThrow()
        val packageType = this.packageType.value
        _isSafeModeLoading.update { false }
        // Order matters: playable content wins first. Otherwise an unavailable network refreshes,
        // a free package sends a failure event, and any other package shows the restricted dialog.
        if (packageType.canPlay(media.asset.premiumContentType)) {
            // The pair's Boolean is true when the media is a TrailerMedia.
            _playMediaEvents.send(media to (media is TrailerMedia))
        } else if (connectivityManager.getAvailabilityState() == AvailabilityState.Unavailable) {
            processEvent(ElevateAction.RefreshAction)
        } else if (packageType.isFree()) {
            familyModeChannel.send(StartupEvent.Failure.INSTANCE)
        } else {
            _ispActivationState.update { reducer ->
                reducer.copy(
                    showRestrictedDialog = true,
                )
            }
        }
    }
    result.onFailure {
        _isSafeModeLoading.update { false }
        if (connectivityManager.getAvailabilityState() == AvailabilityState.Unavailable) {
            processEvent(ElevateAction.RefreshAction)
        } else {
            familyModeChannel.send(StartupEvent.Failure.INSTANCE)
        }
        Timber.d("Error: ${it.message}", it)
    }
}
