/*
 * Fetches a content token for the media's asset and starts cast playback with it. On failure it
 * logs the error and sends the view model a cast error action that shows the player controls.
 */
package tv.accedo.elevate.app

import java.util.concurrent.CancellationException
import app.player.controls.PlayerUiEvent
import timber.log.Timber
import tv.accedo.elevate.domain.model.Media
import tv.accedo.vdk.chromecast.CastDelegate

suspend fun ElevateActivity.fetchBrightCoveTokenCoroutine(media: Media, castDelegate: CastDelegate) {
    contentTokenUseCase.getBrightCoveAuthContentToken(media.asset.id)
        .onSuccess {
            // An empty token is dropped silently: playback does not start and no error action is
            // sent.
            if (it.isNotEmpty()) {
                startCastPlayback(castDelegate, media, token = it)
            }
        }
        .onFailure {
            // Coroutine cancellation throws this exception type, so a cancelled fetch ends quietly
            // without an error action.
            if (it is CancellationException) return
            Timber.d("Error: ${it.message}", it)
            viewModel.processEvent(ElevateAction.SetCastStateErrorAction(PlayerUiEvent.ShowControls.INSTANCE))
        }
}
