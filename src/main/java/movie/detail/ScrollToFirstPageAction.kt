/*
 * Launches a coroutine in the given scope that animates the pager back to page 0, so it can be
 * called from non-suspending click handlers.
 */
package movie.detail

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class ScrollToFirstPageAction(
  private val scope: CoroutineScope,
  private val pagerState: PagerState,
) {
  public operator fun invoke() {
    scope.launch {
      ScrollToFirstPageSuspendLambda(
        pagerState = pagerState,
      ).invoke()
    }
  }
}
