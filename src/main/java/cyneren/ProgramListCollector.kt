/*
 * Writes each emitted Result holding a channel list into the view model's mutable state. A success
 * clears the loading and error flags, stores the channels and sets the scrolling date from the
 * model's current date, then selects channel 0. A failure clears loading, sets the error flag and
 * keeps the earlier channels.
 */
package cyneren

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.domain.model.Channel
import tv.accedo.elevate.feature.cyneren.ProgramListViewModel

class ProgramListCollector(
   private val model: ProgramListViewModel,
) : FlowCollector<Result<List<Channel>>> {
   override suspend fun emit(value: Result<List<Channel>>) {
      val state = model.mutableState

      value
         .onSuccess { channels ->
            state.update {
               it.copy(
                  isLoading = false,
                  isError = false,
                  channels = channels,
                  scrollingDate = model.currentDate.toLocalDate(),
               )
            }

            // Runs only after the channels are stored in state, and it runs even when the list is
            // empty.
            model.selectChannel(0)
         }
         .onFailure {
            // Channels and scrollingDate keep their previous values here.
            state.update {
               it.copy(
                  isLoading = false,
                  isError = true,
               )
            }
         }
   }
}
