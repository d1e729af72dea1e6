/*
 * Renders one pager page of the program list. Real content appears only on the selected channel's
 * page, once programs are loaded and non-empty, and its list then follows the starting program
 * index. Any other page, and the selected page while it is loading or empty, shows a placeholder
 * list that cannot be scrolled.
 */
package tv.accedo.elevate.feature.cyneren

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.PagerScope
import cyneren.ProgramListViewState
import theme.AppDimens
import tv.accedo.elevate.domain.model.Program

@Composable
fun PagerScope.ChannelPagerContent(
    page: Int,
    listState: LazyListState,
    onProgramClick: (Program) -> Unit,
    viewState: State<ProgramListViewState>
) {
    with (viewState.getProgramListState()) {
        // Neighbouring pages fail the first check, so they keep showing placeholders even after
        // the data has loaded.
        if (page == selectedChannelIndex && programs.isNotEmpty() && isLoading.not()) {
            // The click wrapper is remembered per onProgramClick, so recomposition reuses it until
            // the callback itself changes.
            ProgramColumn(
                channel = channels[selectedChannelIndex],
                programs = programs,
                modifier = Modifier.fillMaxSize().padding(horizontal = AppDimens.horizontalPadding),
                state = listState,
                onClick = remember(onProgramClick) { ProgramLogClickAction(onProgramClick) }
            )
            // The effect restarts whenever startingProgramIndex changes, cancelling the previous
            // scroll-following coroutine.
            LaunchedEffect(startingProgramIndex) { ChannelPagerEffectCoroutine.run(viewState, listState) }
        } else {
            // The placeholder gets its own fresh list state with user scrolling turned off, so it
            // stays at the top.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(horizontal = AppDimens.horizontalPadding),
                state = rememberLazyListState(),
                userScrollEnabled = false,
                content = ProgramListContent
            )
        }
    }
}
