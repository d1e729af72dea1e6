/*
 * Suspending effect that snaps the pager without animation: to page 0 when there are no sections,
 * otherwise back onto its current page. It does nothing once scrollDone is true and never sets
 * that flag itself.
 */
package mycontent

import androidx.compose.runtime.MutableState
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class MyContentViewEffect(
    private val sections: List<MyContentModuleState>,
    private val pagerState: PagerState,
    private val scrollDone: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!scrollDone.value) {
            // For example, empty sections give scrollToPage(0), while three sections with
            // currentPage 2 give scrollToPage(2).
            val page = if (sections.isEmpty()) {
                0
            } else {
                pagerState.currentPage
            }
            pagerState.scrollToPage(page)
        }
    }
}
