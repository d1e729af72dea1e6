/*
 * Immutable values for the subscription end date, package type, phone number and userMuid.
 */
package settings

import tv.accedo.elevate.domain.model.subscription.PackageType

data class SettingsViewState(
    val subscriptionEnDate: String,
    val userSubscriptionType: PackageType,
    val userPhoneNumber: String,
    val userMuid: String
)
