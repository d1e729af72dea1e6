/** A page's playback action: brings a playing mini player forward (expands it). */
package app.navigation2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.navigation.AppNavigator
import tv.accedo.elevate.domain.model.subscription.PackageType

/**
 * Holds State objects rather than values, so invoke reads the visibility and expansion that are
 * current at the time of the call.
 */
class PagePlaybackAction(
    private val navigator: AppNavigator,
    private val miniPlayerVisibleState: State<Boolean>,
    private val isPlayerExpanded: State<Boolean>,
    private val userSubscriptionTypeState: State<PackageType>,
) : () -> Unit {
    override fun invoke() {
        // Only a visible, collapsed mini player is expanded, and only when the expanded state is a
        // MutableState; otherwise nothing changes.
        if (miniPlayerVisibleState.value && !isPlayerExpanded.value) {
            (isPlayerExpanded as? MutableState<Boolean>)?.value = true
        }
    }
}
