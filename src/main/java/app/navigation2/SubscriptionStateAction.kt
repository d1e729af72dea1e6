/*
 * Returns a callback that reads the login, phone-number and package-type states on each call. It
 * then asks the navigator for subscription or sign-in with a null destination.
 */
package app.navigation2

import androidx.compose.runtime.State
import app.navigation.AppNavigator
import tv.accedo.elevate.domain.model.subscription.PackageType

fun useSubscriptionStateAction(
    navigator: AppNavigator,
    isLoggedInState: State<Boolean>,
    hasPhoneNumberState: State<Boolean>,
    packageTypeState: State<PackageType>,
): () -> Unit = {
    navigator.navigateToSubscriptionOrSignIn(
        isLoggedIn(isLoggedInState),
        hasPhoneNumber(hasPhoneNumberState),
        userSubscriptionType(packageTypeState),
        null
    )
}
