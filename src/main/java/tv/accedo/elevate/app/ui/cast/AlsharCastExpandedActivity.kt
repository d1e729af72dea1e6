/*
 * Keeps the cast view model's progress in step with the remote player while the expanded
 * controller is on screen, and saves a bookmark when the screen pauses. onResume registers this
 * activity as a progress listener, and onProgressUpdated writes each tick to progressState.
 * onPause starts a bookmark save and then unregisters the listener.
 */
package tv.accedo.elevate.app.ui.cast

import androidx.activity.viewModels
import app.cast.CastProgressState
import app.cast.UpdateBookmarkCoroutine
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AlsharCastExpandedActivity : Hilt_AlsharCastExpandedActivity() , RemoteMediaClient.ProgressListener {
    private val viewModel: AlsharCastExpandedViewModel by viewModels()

    override fun onPause() {
        super.onPause()
        viewModel.progressJob?.cancel()
        // Runs in the view model's own scope rather than the activity's. Any earlier save job is
        // cancelled first, so a new pause replaces a save that is still running.
        viewModel.progressJob = viewModel.scope.launch {
            UpdateBookmarkCoroutine(viewModel)()
        }
        uiMediaController.remoteMediaClient?.removeProgressListener(this)
    }

    override fun onProgressUpdated(progreessMs: Long, durationMs: Long) {
        viewModel.progressState.update { CastProgressState(progreessMs, durationMs) }
    }

    override fun onResume() {
        super.onResume()
        // Asks for a progress callback every 1000 ms while the activity is resumed.
        uiMediaController.remoteMediaClient?.addProgressListener(this , 1000)
    }

}
