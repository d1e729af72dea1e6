/*
 * Launches a coroutine in the given scope that animates the pager to the page fixed at
 * construction, for use from non-suspending click handlers.
 */
package movie.detail

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class ScrollToPageAction(
  private val scope: CoroutineScope,
  private val pagerState: PagerState,
  private val page: Int,
) {
  public operator fun invoke() {
    scope.launch {
      ScrollToPageSuspendLambda(
        pagerState = pagerState,
        page = page,
      ).invoke()
    }
  }
}
