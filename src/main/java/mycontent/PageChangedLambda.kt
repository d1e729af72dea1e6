/*
 * Tab selection handler that starts an animated scroll to the chosen page in the given coroutine
 * scope.
 */
package mycontent

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PageChangedLambda(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : (Int, MyContentModuleState) -> Unit {
    override fun invoke(page: Int, moduleState: MyContentModuleState) {
        // Each call launches its own coroutine and returns at once; the module state is ignored.
        scope.launch(
            block = AnimateScrollToPageEffect(
                pagerState = pagerState,
                page = page
            )
        )
    }
}
