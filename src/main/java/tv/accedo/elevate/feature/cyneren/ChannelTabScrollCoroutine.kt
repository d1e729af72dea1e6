/*
 * Animates the pager to the given page index, suspending the calling coroutine while it scrolls.
 */
package tv.accedo.elevate.feature.cyneren

import com.google.accompanist.pager.PagerState

suspend fun scrollToChannelTab(pagerState: PagerState, page: Int) = pagerState.animateScrollToPage(page)
