/*
 * Suspending block that animates the given pager to one fixed page; PageChangedLambda launches it,
 * and the scope argument goes unused.
 */
package mycontent

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class AnimateScrollToPageEffect(
    private val pagerState: PagerState,
    private val page: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(page = page)
    }
}
