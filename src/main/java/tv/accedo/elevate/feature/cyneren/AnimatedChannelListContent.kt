/*
 * Shows a channel picker inside an animated-visibility scope, using the selected index and channel
 * list from the shared view state. Picking a channel scrolls the pager to that page, and
 * dismissing the picker clears the shared visibility flag.
 */
package tv.accedo.elevate.feature.cyneren

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import cyneren.ChannelPicker
import cyneren.ProgramListViewState

class AnimatedChannelListContent(
  private val visibleFlag: MutableState<Boolean>,
  private val viewState: State<ProgramListViewState>,
  private val scope: CoroutineScope,
  private val pagerState: PagerState
) {
  @OptIn(ExperimentalAnimationApi::class, ExperimentalPagerApi::class)
  @Composable
  operator fun invoke(scope: AnimatedVisibilityScope) = with(scope) {
    ChannelPicker(
      selectedIndex = viewState.value.selectedChannelIndex,
      channels = viewState.value.channels,
      onDismiss = {
        visibleFlag.value = false
      },
      onSelectedChannel = { channelIndex ->
        this@AnimatedChannelListContent.scope.launch {
          // The qualified scope is the stored CoroutineScope, because the parameter also named
          // scope is the animation scope and cannot launch the suspending scroll.
          pagerState.animateScrollToPage(channelIndex)
        }
      }
    )
  }
}
