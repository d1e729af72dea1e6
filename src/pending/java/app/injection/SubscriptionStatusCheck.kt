package app.injection

import kotlinx.coroutines.flow.update
import timber.log.Timber
import tv.accedo.elevate.app.ElevateViewModel
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.domain.model.Media

/**
 * Checks the [AuthState.isLoggedIn] state and sends corresponding effect
 * according to the [promptPurchase] state.
 *
 * @param media to be played
 * @param promptPurchase whether the player may be opened for a user who is not logged in
 */
suspend fun ElevateViewModel.checkSubscriptionStatusAndNavigate(media: Media, promptPurchase: Boolean) {
    // A logged-in user always gets the player effect; promptPurchase only matters for users who
    // are not logged in.
    if (authStateFlow.value.isLoggedIn()) {
        safeModeChannel.send(OpenPlayerEffect(media = media))
    } else {
        if (promptPurchase) {
            safeModeChannel.send(OpenPlayerEffect(media = media))
        } else {
            // Reaching here means free content was routed through the purchase check; it is logged
            // as an error and family mode is enabled instead of opening the player.
            Timber.e(
                "Incorrect flow reached for free content",
                Exception("incorrect_flow")
            )
            familyModeEnabledState.update { true }
        }
    }
}
