/*
 * Adds the button as an observer of its view-tree lifecycle, and does nothing when no lifecycle
 * owner is found.
 */
package cast

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.mediarouter.app.ElevateMediaRouteButton

object MediaRouteButtonLifecycleBinder : Function1<ElevateMediaRouteButton, Unit> {
    override fun invoke(view: ElevateMediaRouteButton) {
        view.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(view)
    }
}
