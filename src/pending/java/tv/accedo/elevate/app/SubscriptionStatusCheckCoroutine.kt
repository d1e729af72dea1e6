package tv.accedo.elevate.app

import app.availability.AvailabilityState
import app.injection.OpenPlayerEffect
import kotlinx.coroutines.flow.update
import timber.log.Timber
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.subscription.canPlay

/**
 * Safe mode is switched on for the duration of the check and switched off on both the success and
 * the failure path before any navigation is sent.
 */
suspend fun ElevateViewModel.checkSubscriptionStatusAndNavigate(media: Media) {
    safeModeEnabledState.update { true }
    val result = configRepository.getActiveSubscription()
    if (result.isSuccess) {
        val response = result.getOrThrow()
        // The package type is read from the current flow value; the fetched response itself does
        // not decide playback.
        val packageType = superCellStateFlow.value
        safeModeEnabledState.update { false }
        if (canPlay(packageType, media.asset.premiumContentType)) {
            safeModeChannel.send(OpenPlayerEffect(media))
        } else if (connectivityManager.availability is AvailabilityState.Unavailable) {
            observeSubscriptionState()
        } else if (packageType.isFree()) {
            familyModeChannel.send(StartupEvent.Failure)
        } else {
            ispActivationStateFlow.update { reducer ->
                reducer.copy(
                    isSubscribeDialog = true,
                )
            }
        }
    }
    // Runs independently of the success branch; only one of the two applies to a given result.
    result.onFailure {
        safeModeEnabledState.update { false }
        if (connectivityManager.availability is AvailabilityState.Unavailable) {
            observeSubscriptionState()
        } else {
            familyModeChannel.send(StartupEvent.Failure)
        }
        Timber.d("Error: ${it.message}", it)
    }
}
