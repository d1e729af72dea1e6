/*
 * Shows a date picker with the current scrolling date preselected, limited to the view model's EPG
 * start and end days. A chosen date goes out as an UpdateDate action through the page signal, and
 * dismissing the picker clears the shared visibility flag.
 */
package tv.accedo.elevate.feature.cyneren

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.reflect.KFunction1
import cyneren.DatePickerDialog
import cyneren.ProgramListViewState

class AnimatedDateBarContent(
  private val viewModel: ProgramListViewModel,
  private val pageSignal: KFunction1<ProgramListAction, Unit>,
  private val visibleFlag: MutableState<Boolean>,
  private val viewState: State<ProgramListViewState>
) {
  @OptIn(ExperimentalAnimationApi::class)
  @Composable
  operator fun invoke(scope: AnimatedVisibilityScope) = with(scope) {
    DatePickerDialog(
      selectedDate = viewState.value.scrollingDate,
      minDate = viewModel.observeState().value.epgStartDay.toLocalDate(),
      maxDate = viewModel.observeState().value.epgEndDay.toLocalDate(),
      onDateSelected = {
        pageSignal(
          ProgramListAction.UpdateDate(
            date = it
          )
        )
      },
      onDismiss = {
        visibleFlag.value = false
      }
    )
  }
}
