/*
 * Reads the current subscription, trial and package values from Compose State when invoked, not
 * when constructed, and passes them to navigateToSubscriptionOrSignIn with null as the last
 * argument.
 */
package app.navigation2

import androidx.compose.runtime.State
import app.navigation.AppNavigator
import tv.accedo.elevate.domain.model.subscription.PackageType

internal class SubscriptionStatusAction(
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
