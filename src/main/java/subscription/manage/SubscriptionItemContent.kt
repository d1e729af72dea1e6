/*
 * Draws one entry of the manage-subscription list as a MenuItem. It uses the entry's icon as the
 * title, a localized label as the description, and a click handler bound to that entry.
 */
package subscription.manage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.res.stringResource
import tv.accedo.elevate.domain.model.subscription.SubscriptionType
import tv.app1001.android.R

internal class SubscriptionItemContent(
    private val subscriptions: List<SubscriptionRow>,
    private val onItemClick: (SubscriptionRow) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = subscriptions[index]
        val title = item.iconRes
        // Plan rows put the localized yearly or monthly word into their label's format argument.
        // Any type other than Yearly shows the monthly word.
        val description = when (item) {
            is SubscriptionPlanRow -> {
                val key = if (item.type == SubscriptionType.Yearly) {
                    stringResource(R.string.subscriptionYearly)
                } else {
                    stringResource(R.string.subscriptionMonthly)
                }
                stringResource(item.labelRes, key)
            }
            else -> stringResource(item.labelRes)
        }
        // Keyed on the callback and the entry, so the same lambda is reused across recompositions
        // until either changes.
        val onClick = remember(onItemClick, item) {
            { onItemClick(item) }
        }
        MenuItem(title, description, onClick)
    }
}
