/*
 * Builds the lazy list for the manage-subscription screen. It adds one entry per item in the
 * current view state, drawn by SubscriptionItemContent, and then one restore entry when the state
 * reports an unconfirmed subscription.
 */
package subscription.manage

import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyListScope
import tv.accedo.elevate.feature.subscription.screens.manage_subscription.ManageSubscriptionViewModel

internal class SubscriptionListBuilder(
    private val uiState: State<ManageSubscriptionViewState>,
    private val onEvent: (SubscriptionRow) -> Unit,
    private val viewModel: ManageSubscriptionViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(builder: LazyListScope) {
        val items = uiState.value.manageSubscriptionItems
        val content = SubscriptionItemContent(items, onEvent)
        // With a null key, entries are identified by position. Every entry's content type resolves
        // to null through ContentTypeLambda.
        builder.items(
            count = items.size,
            key = null,
            contentType = IndexedContentType(items, ContentTypeLambda),
            itemContent = { index -> content(this, index) }
        )
        if (uiState.value.hasUnconfirmedSubscription) {
            builder.item { RestoreSubscriptionItem(viewModel) }
        }
    }
}
