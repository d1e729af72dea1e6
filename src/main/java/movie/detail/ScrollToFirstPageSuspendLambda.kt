/*
 * Animates the pager to page 0; it suspends until the animation ends.
 */
package movie.detail

import com.google.accompanist.pager.PagerState

class ScrollToFirstPageSuspendLambda(
  private val pagerState: PagerState,
) : suspend () -> Unit {
  override suspend fun invoke() {
    pagerState.animateScrollToPage(0)
  }
}
