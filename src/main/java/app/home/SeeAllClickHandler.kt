/*
 * Handles a see-all click: reads the container from state at click time, passes it to onSeeAll,
 * then tracks a view-all event.
 */
package app.home

import analytics.Analytics
import androidx.compose.runtime.State
import tv.accedo.elevate.domain.model.cms.Container

class SeeAllClickHandler(
    val state: State<ModuleViewState>,
    val onSeeAll: (Container) -> Unit
) : (Int) -> Unit {
    /**
     * The index is ignored.
     */
    override fun invoke(index: Int) {
        val container = state.value.container
        onSeeAll(container)
        Analytics.instance.track(ViewAllTracker)
    }
}
