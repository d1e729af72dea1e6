/*
 * Wraps a composable call to ContentDetailsTabs in an invokable object that holds the pager state,
 * tab list and modifier until it is rendered.
 */
package app.contentdetail.show

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.PagerState
import tv.accedo.elevate.domain.model.ContentDetailsTabType

class ContentDetailsTabsLambda(private val pagerState: PagerState, private val tabs: List<ContentDetailsTabType>, private val modifier: Modifier) {
    @Composable
    operator fun invoke() {
        ContentDetailsTabs(
            modifier = modifier,
            pagerState = pagerState,
            tabs = tabs
        )
    }
}
