/*
 * Draws the tab strip above the content-details pager and keeps it in step with a shared
 * PagerState. The selected tab and its accent highlight follow pagerState.currentPage, and a tap
 * launches an animated scroll of that same pager. Nothing is rendered when the pager has no pages
 * or the tab list is empty.
 */
package movie.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerState
import app.elevate.theme.ElevateLocals.palette as LocalElevateColors
import app.elevate.theme.accent
import app.elevate.theme.background
import kotlinx.coroutines.launch
import tv.accedo.elevate.domain.model.ContentDetailsTabType

@Composable
fun ContentDetailsTabs(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    tabs: List<ContentDetailsTabType>
) {
    //if there are no pages then hide tabs 
    if (pagerState.pageCount == 0) return
    //if there are no tabs then hide tabs 
    if (tabs.isEmpty()) return
    // The scope is remembered across recompositions, so click handlers can launch the suspending
    // animateScrollToPage outside composition.
    val coroutineScope = rememberCoroutineScope()

    TabRow(
        modifier = modifier,
        selectedTabIndex = pagerState.currentPage,
        backgroundColor = LocalElevateColors.current.background,
        contentColor = LocalElevateColors.current.background
    ) {
        tabs.forEach {
            // The index doubles as the tab's pager page; for example, in [RECOMMENDATIONS,
            // TRAILER] the trailer tab is page 1. indexOf returns the first match, so repeated tab
            // types would all get the index of the first copy.
            val index = tabs.indexOf(it)
            when (it) {
                // This scrolls to page 0 rather than to index. In the list built by
                // MovieDetailsContent, RECOMMENDATIONS is always added first, so its index there
                // is 0 as well. When unselected it keeps the palette background, while the trailer
                // tab below turns transparent.
                ContentDetailsTabType.RECOMMENDATIONS -> {
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { coroutineScope.launch { pagerState.animateScrollToPage(0) } },
                        modifier = Modifier
                            .padding(4.dp)
                            .size(56.dp)
                            .background(
                                color = if (pagerState.currentPage == index) LocalElevateColors.current.accent
                                else LocalElevateColors.current.background,
                                shape = RoundedCornerShape(12.dp)
                            ),
                        text = { MoreLikeThisTabLambda(pagerState, index)() }
                    )
                }
                ContentDetailsTabType.TRAILER -> {
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                        modifier = Modifier
                            .padding(4.dp)
                            .size(56.dp)
                            .background(
                                color = if (pagerState.currentPage == index) LocalElevateColors.current.accent
                                else Color.Transparent,
                                shape = RoundedCornerShape(12.dp)
                            ),
                        text = { TrailerTabLambda(pagerState, index)() }
                    )
                }
                // EPISODES draws no tab at all, and the list built in MovieDetailsContent never
                // contains it.
                ContentDetailsTabType.EPISODES -> {}
            }
        }
    }
}
