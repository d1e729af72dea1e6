/*
 * Finds the first result category that has items, checking movies, then series, then shows, and
 * scrolls the pager to that page (0, 1 or 2). It falls back to page 0 when all three are empty,
 * and it does nothing while the isLoading flag is true.
 */
package tv.accedo.elevate.feature.search

import androidx.compose.runtime.MutableState
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import app.home.ModuleViewState

@OptIn(ExperimentalPagerApi::class)
class ScrollToFirstNonEmpty(
    private val movieState: ModuleViewState,
    private val showState: ModuleViewState,
    private val seriesState: ModuleViewState,
    private val pagerState: PagerState,
    private val isLoading: MutableState<Boolean>
) {
    suspend fun run() {
        if (!isLoading.value) {
            val index = when {
                movieState.items.isNotEmpty() -> 0
                seriesState.items.isNotEmpty() -> 1
                showState.items.isNotEmpty() -> 2
                else -> 0
            }
            pagerState.scrollToPage(index)
        }
    }
}
