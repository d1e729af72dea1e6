/*
 * Immutable state holder whose defaults mean no dialog, no eligibility, no error, empty strings
 * and PackageType.Free, so changes go through copy.
 */
package tv.accedo.elevate.domain.model.subscription

data class SuperCellSubscriptionState(
    val showSuperCellDialog: Boolean = false,
    val isEligibleSuperCellPremium: Boolean = false,
    val isSubscriptionError: Boolean = false,
    val superCellUserName : String ="",
    val superCellUserState : String = "",
    val superCellRedirectorUrl : String = "",
    val superCellSubscriptionPackageCode : PackageType = PackageType.Free,
)
