/*
 * Handles a tap on a channel tab: tapping the page already shown runs the same-page callback, and
 * tapping any other page scrolls to it.
 */
package tv.accedo.elevate.feature.cyneren

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChannelTabClickAction(private val page: Int, private val pagerState: PagerState, private val onSamePage: () -> Unit, private val scope: CoroutineScope) : () -> Unit {
    override fun invoke() {
        if (page == pagerState.currentPage) {
            onSamePage()
        } else {
            // The scroll suspends, so it runs as a new coroutine in the caller's scope.
            scope.launch { scrollToChannelTab(pagerState, page) }
        }
    }
}
