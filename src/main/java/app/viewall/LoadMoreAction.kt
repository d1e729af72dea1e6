/*
 * Sends a next-page request only when items exist, more pages remain and no load is running.
 */
package app.viewall

import androidx.compose.runtime.State

internal class LoadMoreAction(
    private val channel: (ViewAllEvent) -> Unit,
    private val stateHolder: State<CategoryDataState>
) : () -> Unit {
    override operator fun invoke() {
        val currentState = stateHolder.value
        if (currentState.items.isNotEmpty() && currentState.hasMorePage && !currentState.isLoading) {
            // The offset sent is the number of items already loaded: after one page of 20 items it
            // is 20.
            channel(
                ViewAllEvent.OnLoadNextPage(
                    currentState.items.size
                )
            )
        }
    }
}
