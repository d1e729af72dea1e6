/*
 * Animates the pager to the stored page; it suspends until the scroll animation finishes.
 */
package movie.detail

import com.google.accompanist.pager.PagerState

class ScrollToPageSuspendLambda(
  private val pagerState: PagerState,
  private val page: Int,
) : suspend () -> Unit {
  override suspend fun invoke() {
    pagerState.animateScrollToPage(page)
  }
}
