/*
 * When invoked, reads the three states at that moment and passes the derived login, phone-number
 * and subscription values to navigateToSubscriptionOrSignIn, with null as the last argument.
 */
package app.navigation2

import androidx.compose.runtime.State
import app.navigation.AppNavigator
import tv.accedo.elevate.domain.model.subscription.PackageType

class SubscriptionAction(
    private val navigator: AppNavigator,
    private val isFree: State<Boolean>,
    private val isLoading: State<Boolean>,
    private val packageType: State<PackageType>
) : () -> Unit {
    override fun invoke() {
        navigator.navigateToSubscriptionOrSignIn(
            isLoggedIn = isFree.isLoggedIn(),
            mobileNumberExists = isLoading.hasPhoneNumber(),
            packageUserSubscriptionState = packageType.userSubscriptionType(),
            null
        )
    }

}
