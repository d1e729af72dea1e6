/*
 * Turns pager page changes into channel-selection actions, and collect keeps suspending while the
 * caller's coroutine runs.
 */
package tv.accedo.elevate.feature.cyneren

import androidx.compose.runtime.snapshotFlow
import com.google.accompanist.pager.PagerState
import androidx.compose.runtime.State
import kotlin.reflect.KFunction1
import cyneren.ProgramListViewState

// Reports the pager's current page as the selected channel once channels are loaded.
class PagerPageCollector(
  private val pagerState: PagerState,
  private val pageSignal: KFunction1<ProgramListAction, Unit>,
  private val viewState: State<ProgramListViewState>
) {
  suspend fun collect() {
    snapshotFlow { pagerState.currentPage }
      .collect {
        // Skips pages reported before channels load, so an initial page 0 on an empty list sends
        // no selection.
        if (viewState.value.channels.isNotEmpty()) {
          pageSignal(ProgramListAction.SelectChannel(channelIndex = it))
        }
      }
  }
}
