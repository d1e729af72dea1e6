package app.navigation2

import androidx.compose.runtime.State
import app.common.TopLevelNavigationItem

/**
 * Returns the items from index 5 onward. Throws when fewer than five items exist.
 */
class SubListProvider(
    private val state: State<List<TopLevelNavigationItem>>
) : () -> List<TopLevelNavigationItem> {
    override fun invoke() = state.value.subList(5, state.value.size)
}
