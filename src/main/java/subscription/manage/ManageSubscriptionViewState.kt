/*
 * Immutable state for the subscription-management screen: rows to show, dialog, loading and error
 * flags, and an optional unacknowledged Purchase.
 */
package subscription.manage

import com.android.billingclient.api.Purchase

data class ManageSubscriptionViewState(
    val manageSubscriptionItems: List<SubscriptionRow> = emptyList(),
    val hasUnconfirmedSubscription: Boolean = false,
    val showSubscriptionRestoringDialog: Boolean = false,
    val unAcknowledgedPurchases: Purchase? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
)
