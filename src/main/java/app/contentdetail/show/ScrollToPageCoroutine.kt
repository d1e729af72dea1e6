/*
 * Suspends until the pager finishes animating to the given page, so it must be called from a
 * coroutine.
 */
package app.contentdetail.show

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
suspend fun ScrollToPageCoroutine(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page = page)
}
