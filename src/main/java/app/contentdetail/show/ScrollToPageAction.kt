/*
 * Wraps an animated pager scroll as a no-argument callback; launching it in the given scope lets a
 * click handler start the suspending scroll.
 */
package app.contentdetail.show

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToPageAction(private val scope: CoroutineScope, private val pagerState: PagerState, private val page: Int) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            pagerState.animateScrollToPage(page)
        }
    }
}
