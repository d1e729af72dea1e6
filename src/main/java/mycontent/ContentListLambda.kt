/*
 * Composable content slot that reads the current screen state each time it runs and picks between
 * the content pager and the empty state. Asset clicks are wrapped so analytics is tracked before
 * the caller's handler runs. Asset removal becomes an OnRemoveFromWatchList event sent to the view
 * model through DispatchAssetLambda.
 */
package mycontent

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import tv.accedo.elevate.domain.model.Asset

/**
 * Shows the content pager when there are modules, otherwise the empty state.
 */
class ContentListLambda(
    private val onAssetClick: (Asset) -> Unit,
    private val changed: Int,
    private val onRetry: () -> Unit,
    private val sectionsState: State<MyContentState>,
    private val viewModel: MyContentViewModel
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // State built by SectionsFlow always holds three modules, even when every tab has no
        // items, so an empty watchlist still reaches the pager rather than EmptyState.
        if (sectionsState.value.modules.isNotEmpty()) {
            val state = sectionsState.value
            // Display pager
            val modules = state.modules
            val capabilities = state.userSubscriptionType
            // Keyed on onAssetClick, so the same wrapper instance survives recompositions and is
            // rebuilt only when the callback itself changes.
            val onClick = remember(onAssetClick) {
                AssetClickLambda(
                    onClick = onAssetClick
                )
            }
            MyContentPager(
                state = state,
                sections = modules,
                onAssetClick = onClick,
                onAssetRemove = DispatchAssetLambda(
                    viewModel = viewModel
                ),
                onRetry = onRetry,
                type = capabilities
            )
        } else {
            EmptyState()
        }
    }
}
