/*
 * Picks the purchase to register after a successful billing flow. The first unacknowledged
 * purchase is stored in UI state and registered on the view model's scope. If there is none,
 * loading is cleared and an error is logged.
 */
package app.subscription.ui

import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import tv.accedo.elevate.feature.subscription.screens.subscription.SubscriptionsViewModel

class OnSubscriptionSuccessfulCoroutine(private val purchases: List<Purchase>, private val viewModel: SubscriptionsViewModel)
{
    operator fun invoke()
    {
        val unacknowledgedCount = purchases.count { !it.isAcknowledged }
        // Only the first unacknowledged purchase is handled; any extra ones are just logged.
        if (unacknowledgedCount > 1) {
            // Timber.tag sets the tag for the next log call only.
            Timber.tag("onSubscriptionSuccessful")
            Timber.e("More than one purchase found unacknowledged, count: $unacknowledgedCount")
        }
        val purchase: Purchase? = purchases.firstOrNull { !it.isAcknowledged }

        if (purchase != null) {

            viewModel._uiState.update {
                it.copy(
                    tempPurchase = purchase
                )
            }

            // The call is launched rather than awaited, so invoke returns before the server call
            // finishes.
            viewModel.viewModelScope.launch {
                InnerSetActiveSubscriptionCoroutine(
                    viewModel = viewModel,
                    purchase = purchase
                ).invoke()
            }
        } else {
            viewModel._uiState.update {
                it.copy(
                    isLoading = false
                )
            }
            Timber.tag("onSubscriptionSuccessful")
            Timber.e("No unacknowledged purchase found")
        }
    }
}
