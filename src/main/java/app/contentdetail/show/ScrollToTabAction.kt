package app.contentdetail.show

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Launches a scroll of the pager to the given tab index.
class ScrollToTabAction(private val scope: CoroutineScope, private val pagerState: PagerState, private val page: Int) : Function0<Unit> {
    /**
     * Returns straight away; the scroll runs later in the given scope and stops if that scope is
     * cancelled.
     */
    override fun invoke() {
        scope.launch {
            ScrollToPageCoroutine(pagerState, page)
        }
    }
}
