/*
 * Watches the list's first visible index and keeps the view state's scrolling date in step with
 * the program at that position.
 */
package tv.accedo.elevate.feature.cyneren

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlin.reflect.KFunction1
import cyneren.ProgramListViewState

// Selects the day of the first visible program when it differs from the current scrolling date.
class VisibleItemCollector(
  private val listState: LazyListState,
  private val viewState: State<ProgramListViewState>,
  private val pageSignal: KFunction1<ProgramListAction, Unit>
) {
  suspend fun collect() {
    snapshotFlow { listState.firstVisibleItemIndex }
      .collect { firstVisibleItemIndex ->
        viewState.value.programs.getOrNull(firstVisibleItemIndex)?.let {
          // Start times are epoch milliseconds read as UTC, so a program starting at 23:30 UTC
          // counts for that UTC day. An index past the end of the programs list, such as any index
          // on an empty list, sends nothing.
          val scrollingDate = ZonedDateTime.ofInstant(Instant.ofEpochMilli(it.startTime), ZoneOffset.UTC).toLocalDate()
          // This comparison means scrolling within the same day sends no repeated SelectDate.
          if (viewState.value.scrollingDate != scrollingDate) {
            pageSignal(
              ProgramListAction.SelectDate(
                date = scrollingDate
              )
            )
          }
        }
      }
  }
}
