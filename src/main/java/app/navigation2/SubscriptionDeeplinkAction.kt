/*
 * Returns a callback that reads the package type only when it is invoked. A type that is not free
 * makes the navigator go back. A free type leads to subscription or sign-in, using the deeplink
 * destination.
 */
package app.navigation2

import androidx.compose.runtime.State
import app.navigation.AppNavigator
import tv.accedo.elevate.domain.model.subscription.PackageType

fun useSubscriptionDeeplinkAction(
    navigator: AppNavigator,
    packageTypeState: State<PackageType>,
    isLoggedInState: State<Boolean>,
    hasPhoneNumberState: State<Boolean>,
): () -> Unit = {
    val destination = "subscription_destination_deeplink"

    if (!userSubscriptionType(packageTypeState).isFree()) {
        navigator.navigateBack()
    } else {
        navigator.navigateToSubscriptionOrSignIn(
            isLoggedIn(isLoggedInState),
            hasPhoneNumber(hasPhoneNumberState),
            packageTypeState.value,
            destination
        )
    }
}
