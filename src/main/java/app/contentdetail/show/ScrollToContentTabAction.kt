package app.contentdetail.show

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tv.accedo.elevate.domain.model.ContentDetailsTabType

// Scrolls the pager to the page at which the given tab type sits in the tab list.
class ScrollToContentTabAction(private val scope: CoroutineScope, private val pagerState: PagerState, private val tabs: List<ContentDetailsTabType>, private val type: ContentDetailsTabType) : Function0<Unit> {
    /**
     * The index is looked up on each call, so it follows the current tab list order.
     */
    override fun invoke() {
        scope.launch {
            // When the type is not in the list, indexOf gives -1, which is then passed on as the
            // page.
            val index = tabs.indexOf(type)
            pagerState.animateScrollToPage(index)
        }
    }
}
