/*
 * Returns a callback that reads login through isLoggedIn on the state, along with phone and
 * package type, on each call. It then navigates to subscription or sign-in without a destination.
 */
package app.navigation2

import androidx.compose.runtime.State
import app.navigation.AppNavigator
import tv.accedo.elevate.domain.model.subscription.PackageType

fun useSubscriptionStateActionThree(
    navigator: AppNavigator,
    isLoggedInState: State<Boolean>,
    hasPhoneNumberState: State<Boolean>,
    packageTypeState: State<PackageType>,
): () -> Unit = {
    navigator.navigateToSubscriptionOrSignIn(
        isLoggedInState.isLoggedIn,
        hasPhoneNumber(hasPhoneNumberState),
        userSubscriptionType(packageTypeState),
        null
    )
}
