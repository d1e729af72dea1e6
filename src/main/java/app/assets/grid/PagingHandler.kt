/*
 * Adds a paging trigger to lazy lists and lazy grids. A remembered derived state reads the layout
 * info and finds the last visible item whose key is not a PagingPlaceholderKey. snapshotFlow turns
 * that Boolean into a flow, and distinctUntilChanged passes only changes to a LoadMoreCollector
 * wrapping a LoadMoreEmitter that calls onLoadMore. Both overloads hold the same logic.
 */
package app.assets.grid

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import tv.accedo.elevate.ui.modular.base.PagingPlaceholderKey

@Composable
fun LazyListState.PagingHandler(
    buffer: Int = 1,
    onLoadMore: () -> Unit
) {
    require(buffer >= 0) { "buffer cannot be negative, but was $buffer" }

    val loadMore = remember {
        derivedStateOf {
            // Example: with 20 items and buffer 1, the flag turns true once a real item at index
            // 18 or higher is visible, and it stays false while no real item is visible.
            val lastVisibleItem = layoutInfo
                .visibleItemsInfo.lastOrNull {
                    it.key !is PagingPlaceholderKey
                }

            // True once the last real item is within `buffer` items of the end.
            lastVisibleItem != null &&
                    lastVisibleItem.index >= layoutInfo.totalItemsCount - 1 - buffer
        }
    }

    // The key is the remembered state, so collection starts once and recomposition does not
    // restart it.
    LaunchedEffect(loadMore) {
        snapshotFlow(LoadMoreStateReader(loadMore)).distinctUntilChanged()
            .collect(LoadMoreCollector(LoadMoreEmitter(onLoadMore)))
    }
}


@Composable
fun LazyGridState.PagingHandler(
    buffer: Int = 1,
    onLoadMore: () -> Unit
) {
    require(buffer >= 0) { "buffer cannot be negative, but was $buffer" }

    val derivedState = remember {
        derivedStateOf {
            val lastVisibleItem = layoutInfo
                .visibleItemsInfo.lastOrNull {
                    it.key !is PagingPlaceholderKey
                }

            // True once the last real item is within `buffer` items of the end.
            lastVisibleItem != null &&
                    lastVisibleItem.index >= layoutInfo.totalItemsCount - 1 - buffer
        }
    }

    LaunchedEffect(derivedState) {
        snapshotFlow(LoadMoreStateReader(derivedState)).distinctUntilChanged().collect(LoadMoreCollector(LoadMoreEmitter(onLoadMore)))

    }
}
