/*
 * Each call reads hasSubscription, hasTrial and packageState from their State holders and forwards
 * them with null to navigateToSubscriptionOrSignIn, so later state changes are seen.
 */
package app.navigation2

import androidx.compose.runtime.State
import app.navigation.AppNavigator
import tv.accedo.elevate.domain.model.subscription.PackageType

internal class SubscriptionStatusHandler(
    private val navigator: AppNavigator,
    private val hasSubscription: State<Boolean>,
    private val hasTrial: State<Boolean>,
    private val packageState: State<PackageType>
) : () -> Unit {
    override fun invoke() {
        navigator.navigateToSubscriptionOrSignIn(
            hasSubscription.value,
            hasTrial.value,
            packageState.value,
            null
        )
    }
}
