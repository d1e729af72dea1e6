/*
 * Loads the user's active subscription and fills the manage-subscription view state with the rows
 * to show. A single subscribed plan yields one SubscriptionPlanRow. An empty or missing list, or a
 * failed request, yields the plan and voucher entries instead. On both success and failure it then
 * starts an UnacknowledgedPurchasesFlow over the billing client's purchase flow in viewModelScope,
 * so the restore entry can appear later. Each call to load starts another such collection, which
 * runs until that scope ends.
 */
package subscription.manage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import timber.log.Timber
import tv.accedo.elevate.feature.subscription.screens.manage_subscription.ManageSubscriptionViewModel

class ActiveSubscriptionsLoader(private val viewModel: ManageSubscriptionViewModel) {
    suspend fun load() {
        val result = viewModel.activeSubscriptionUseCase.getActiveSubscription()
        result.onSuccess { response ->
            val flowBase = viewModel.viewState
            if (!response?.subscriptions.isNullOrEmpty()) {
                // The check above ensures response is non-null and holds at least one
                // subscription, and only the first one's type is shown. For example, [Yearly,
                // Monthly] gives one Yearly row.
                val type = response!!.subscriptions.first().type
                flowBase.update {
                    it.copy(
                        manageSubscriptionItems = listOf(
                            SubscriptionPlanRow(
                                type
                            )
                        )
                    )
                }
            } else {
                flowBase.update {
                    it.copy(
                        manageSubscriptionItems = listOf(
                            SubscriptionPlanItem.INSTANCE,
                            VoucherItem.INSTANCE
                        )
                    )
                }
            }

            val previousQueryResult = viewModel.billingClient.purchaseFlow
                val consumableTagger = UnacknowledgedPurchasesFlow(previousQueryResult, viewModel)
            consumableTagger.launchIn(viewModel.viewModelScope)
        }
        // A failure also clears showSubscriptionRestoringDialog and logs the error message. The
        // success branch leaves that flag as it was.
        result.onFailure { e ->
            val viewState = viewModel.viewState
            viewState.update {
                it.copy(
                    manageSubscriptionItems = listOf(
                        SubscriptionPlanItem.INSTANCE,
                        VoucherItem.INSTANCE
                    ),
                    showSubscriptionRestoringDialog = false
                )
            }
            val previousQueryResult = viewModel.billingClient.purchaseFlow
                val consumableTagger = UnacknowledgedPurchasesFlow(previousQueryResult, viewModel)
            consumableTagger.launchIn(viewModel.viewModelScope)
            Timber.d("Error: ${e.message}", e)
        }
    }
}
