/*
 * Builds the program guide screen as a callable class: the constructor captures shared state
 * holders, pager state and callbacks, and invoke lays them out in one full-size column. While the
 * guide is syncing, a fixed placeholder stands in for the date bar and channel pager; otherwise
 * both are shown. Below them, a horizontal pager shows one programs page per channel, and launched
 * effects run helper coroutines tied to the pager and list state. Two animated panels are shown or
 * hidden by the isDetailsOpen and isChannelListOpen flags, which the date bar callbacks receive as
 * well.
 */
package tv.accedo.elevate.feature.cyneren

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState

import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.Program

import cyneren.ProgramListViewState
import app.elevate.theme.ElevateDimens
import app.elevate.theme.ElevateLocals

/**
 * Callers invoke an instance like a composable function; because invoke reads uiState.value and
 * the MutableState flags during composition, a change to any of them recomposes this content.
 */
class CyneRenContent(
        private val isPagerSyncing: MutableState<Boolean>,
        private val pagerState: PagerState,
        private val uiState: State<ProgramListViewState>,
        private val refreshEvents: df.g<Unit>,
        private val isDetailsOpen: MutableState<Boolean>,
        private val isChannelListOpen: MutableState<Boolean>,
        private val onMediaClick: (Media) -> Unit,
        private val startIndex: Int,
        private val onProgramClick: (Program) -> Unit,
        private val viewModel: ProgramListViewModel,
        private val coroutineScope: oh.g0_2
) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.fillMaxSize()) {
            // When isSyncing is true, only the 70dp placeholder replaces the date bar and channel
            // pager; the programs pager below is still composed.
            if (uiState.value.isSyncing) {
                // Placeholder bar shown while the guide is syncing
                Box(modifier = Modifier.fillMaxWidth(1f).height(70.dp).background(ElevateLocals.LocalColors.current.background))
            } else {
                Column {
                    // Each callback is remembered with its state holder as the key, so the same
                    // instance survives recomposition and is rebuilt only if that holder changes.
                    AnimatedDateBar(
                            guideDay = uiState.value.epgStartDay,
                            onShow = remember(isDetailsOpen) { ShowFlagSetter(isDetailsOpen) },
                            onHide = remember(isChannelListOpen) { HideFlagSetter(isChannelListOpen) },
                    )

                    ChannelPager(
                            pagerState = pagerState,
                            channels = uiState.value.channels,
                            modifier = Modifier.fillMaxWidth(1f).height(ElevateDimens.maxHeight),
                            onClick = remember(uiState, onMediaClick) { PlayCurrentProgramAction(uiState, onMediaClick) },
                    )
                }
            }

            // One list state is shared by every page and by the visible-item collector below, so
            // all channel pages read and drive the same scroll position.
            val listState = rememberLazyListState()
            // The remembered object is the effect's block and isPagerSyncing.value is its only
            // key, so every flip of the flag cancels the running block and starts it again.
            LaunchedEffect(isPagerSyncing.value, remember(isPagerSyncing, pagerState) { ScrollToFirstPageCoroutine(pagerState, isPagerSyncing) })

            // The page count follows the channel list, so an empty list gives a pager with zero
            // pages.
            HorizontalPager(
                    count = uiState.value.channels.size,
                    modifier = Modifier.fillMaxSize().background(ElevateLocals.LocalColors.current.background),
                    state = pagerState,
                    verticalAlignment = Alignment.Top,
            ) { page ->
                ChannelProgramsPage(page, listState, onProgramClick, startIndex, uiState)
            }

            // Keyed only on pagerState, this collector keeps running across uiState changes and
            // restarts only if a different pager state is passed in.
            LaunchedEffect(pagerState, remember(pagerState, uiState, refreshEvents) { PagerPageCollector(pagerState, refreshEvents, uiState) })
            LaunchedEffect(listState, remember(listState, uiState, refreshEvents) { VisibleItemCollector(listState, uiState, refreshEvents) })

            // The panel is composed only while isDetailsOpen is true or its exit animation is
            // still running.
            AnimatedVisibility(
                    visible = isDetailsOpen.value,
                    enter = slideInVertically() + expandVertically(expandFrom = Alignment.Bottom) + fadeIn(initialAlpha = 0.3f),
                    exit = slideOutVertically() + shrinkVertically() + fadeOut()
            ) { AnimatedDateBarContent(viewModel, refreshEvents, isDetailsOpen, uiState) }
            // Same enter and exit animations as the details panel, driven by isChannelListOpen and
            // given the pager state.
            AnimatedVisibility(
                    visible = isChannelListOpen.value,
                    enter = slideInVertically() + expandVertically(expandFrom = Alignment.Bottom) + fadeIn(initialAlpha = 0.3f),
                    exit = slideOutVertically() + shrinkVertically() + fadeOut()
            ) { AnimatedChannelListContent(isChannelListOpen, uiState, coroutineScope, pagerState) }
        }
    }
}
