/*
 * Immutable state for the containers screen. Every flag defaults to false and the subscription to
 * Free. Default holds that all-default instance.
 */
package app.home

import tv.accedo.elevate.domain.model.subscription.PackageType

data class ContainersViewState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val shouldAddTopPadding: Boolean = false,
    val isError: Boolean = false,
    val hasNoContent: Boolean = false,
    val userSubscriptionType: PackageType = PackageType.Free
) {
    companion object {
        val Default = ContainersViewState()
    }
}
