package app.navigation2

import androidx.compose.runtime.State
import app.common.TopLevelNavigationItem

/**
 * Returns the items from index 5 onward; none when there are five or fewer (a sign-out shrinks the menu while the
 * more page is still composed).
 */
class SubListProvider(
    private val state: State<List<TopLevelNavigationItem>>
) : () -> List<TopLevelNavigationItem> {
    override fun invoke() = state.value.drop(5)
}
