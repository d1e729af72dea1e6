/*
 * Marks the state as loading, then collects the repository flow into a ProgramListCollector,
 * suspending until that flow completes.
 */
package cyneren

import kotlinx.coroutines.flow.update
import tv.accedo.elevate.feature.cyneren.ProgramListViewModel

class ProgramListLoadJob(
   private val viewModel: ProgramListViewModel,
) {
   suspend fun run() {
      // Set before collecting so the loading flag stays on until the first emitted result clears
      // it.
      viewModel.mutableState.update {
         it.copy(
            isLoading = true,
         )
      }

      viewModel.repository().collect(
         ProgramListCollector(viewModel)
      )
   }
}
