/*
 * Starts the first load for a ViewAllViewModel, chosen by viewAllType. The continue-watching and
 * recommendation types each run in a new viewModelScope coroutine, and any other type fetches
 * query results from offset 0.
 */
package app.viewall

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ViewAllInitContinuation(private val viewModel: ViewAllViewModel) {
    operator fun invoke() {
        when (viewModel.viewAllType) {
            "CONTINUE_WATCHING" -> {
                viewModel.viewModelScope.launch {
                    FetchLocalWatchedContents(viewModel)
                }
            }
            "RECOMMENDATIONS" -> {
                viewModel.viewModelScope.launch {
                    FetchRecommendationsAssets(viewModel)
                }
            }
            else -> {
                // No launch is needed here because fetchAssetsFromQuery starts its own coroutine.
                viewModel.fetchAssetsFromQuery(0)
            }
        }
    }
}
