/*
 * Jumps the pager to page 0 without animation, but only while the flag is still false.
 */
package tv.accedo.elevate.feature.cyneren

import androidx.compose.runtime.MutableState
import com.google.accompanist.pager.PagerState

suspend fun scrollToFirstPage(pagerState: PagerState, sawFlag: MutableState<Boolean>) {
    if (!sawFlag.value) {
        pagerState.scrollToPage(0)
    }
}
