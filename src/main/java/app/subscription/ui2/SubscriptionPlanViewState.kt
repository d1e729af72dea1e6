/*
 * Holds the subscription screen state, where loading starts true until a fetch clears it.
 */
package app.subscription.ui2

import tv.accedo.elevate.domain.model.subscription.Subscription

data class SubscriptionPlanViewState(
    val subscription: Subscription? = null,
    val isLoading: Boolean = true,
    val baseImageUrl: String = "",
)
