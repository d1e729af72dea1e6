/*
 * Draws a tab row for a content details screen whose selection follows a pager. The selected index
 * is read from the pager's current page, and each tab's click handler is built from one shared
 * coroutine scope and the pager state. Tabs come from the list of tab types and are matched to
 * pages by their position in that list. Selected tabs get a rounded highlight background.
 * Unselected episodes tabs keep the fallback background, and the other unselected tabs are
 * transparent.
 */
package app.contentdetail.show

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.elevate.theme.ElevateLocals
import app.elevate.theme.accent
import app.elevate.theme.highlight
import app.elevate.theme.backgroundFallback
import app.localization.getLocalizedString
import com.google.accompanist.pager.PagerState
import tv.accedo.elevate.domain.model.ContentDetailsTabType
import tv.app1001.android.R

/**
 * Selection, backgrounds and label colours all read pagerState.currentPage directly, so they
 * follow the pager rather than a separate selected-tab state.
 */
@Composable
fun ContentDetailsTabs(
    pagerState: PagerState,
    tabs: List<ContentDetailsTabType>,
    modifier: Modifier = Modifier
) {
    // Nothing is drawn when the pager has no pages or there are no tab types, because TabRow's
    // indicator looks up the selected index among its tabs and an empty row has no position to
    // point at.
    if (pagerState.pageCount == 0) return
    if (tabs.isEmpty()) return

    // One scope, remembered across recompositions, is shared by every tab's click handler, so work
    // launched from a click lives only as long as this composable stays in composition.
    val coroutineScope = rememberCoroutineScope()

    // For example, with tabs [EPISODES, RECOMMENDATIONS] and the pager on page 1, the second tab
    // is marked selected.
    val selectedTabIndex = pagerState.currentPage

    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        backgroundColor = ElevateLocals.palette.current.backgroundFallback,
        contentColor = ElevateLocals.palette.current.backgroundFallback
    ) {
        // indexOf returns the first matching position, so it equals the loop position only while
        // each tab type appears once; a repeated type reuses the earlier index for selection and
        // clicks.
        tabs.forEach { tabType ->
            val index = tabs.indexOf(tabType)
            // Types without a branch render nothing, but indices still count their positions in
            // the list, so a page index can skip over a tab that is not drawn.
            when (tabType) {
                // When unselected, this tab keeps the fallback colour instead of going
                // transparent; only the highlight marks the current page.
                ContentDetailsTabType.EPISODES -> Tab(
                    selected = pagerState.currentPage == index,
                    onClick = ScrollToPageAction(
                        scope = coroutineScope,
                        page = index,
                        pagerState = pagerState
                    ),
                    modifier = Modifier
                        .padding(4.dp)
                        .height(56.dp)
                        .background(
                            color = if (pagerState.currentPage == index)
                                ElevateLocals.palette.current.highlight
                            else ElevateLocals.palette.current.backgroundFallback,
                            shape = RoundedCornerShape(12)
                        ),
                    text = {
                        EpisodesTabLabel(pagerState, index)
                    }
                )

                // Clicking passes this tab's list index as the target page.
                ContentDetailsTabType.RECOMMENDATIONS -> Tab(
                    selected = pagerState.currentPage == index,
                    onClick = ScrollToTabAction(
                        scope = coroutineScope,
                        pagerState = pagerState,
                        page = index
                    ),
                    modifier = Modifier
                        .padding(4.dp)
                        .height(56.dp)
                        .background(
                            color = if (pagerState.currentPage == index)
                                ElevateLocals.palette.current.highlight
                            else Color.Transparent,
                            shape = RoundedCornerShape(12)
                        ),
                    text = {
                        MoreLikeThisTabLabel(pagerState, index)
                    }
                )

                // Unlike the other tabs, the trailer click handler receives the whole tab list and
                // this type rather than an index; the label is drawn inline, using the accent
                // colour when selected and a fixed colour otherwise.
                ContentDetailsTabType.TRAILER -> Tab(
                    selected = pagerState.currentPage == index,
                    onClick = ScrollToContentTabAction(
                        scope = coroutineScope,
                        pagerState = pagerState,
                        tabs = tabs,
                        type = tabType
                    ),
                    modifier = Modifier
                        .padding(4.dp)
                        .height(56.dp)
                        .background(
                            color = if (pagerState.currentPage == index)
                                ElevateLocals.palette.current.highlight
                            else Color.Transparent,
                            shape = RoundedCornerShape(12)
                        ),
                    text = {
                        val textColor = if (pagerState.currentPage == index)
                            ElevateLocals.palette.current.accent
                        else Color(0xFFA3A4AC)
                        Text(
                            text = getLocalizedString(R.string.trailer),
                            color = textColor,
                            style = MaterialTheme.typography.body1
                        )
                    }
                )

                else -> {}
            }
        }
    }
}
