/*
 * Click action that asks the navigator to open either subscription or sign-in, based on the user's
 * login, entitlement and package type.
 */
package app.navigation2

import app.navigation.AppNavigator
import androidx.compose.runtime.State
import tv.accedo.elevate.domain.model.subscription.PackageType

class LoginRequestAction(
    private val presenter: AppNavigator,
    private val isLoggedIn: State<Boolean>,
    private val isEntitled: State<Boolean>,
    private val packageType: State<PackageType>) : () -> Unit {
    override fun invoke() {
        // All three State values are read when the action runs, not when it is built, so each
        // click sees the current values; the last argument is always null.
        presenter.navigateToSubscriptionOrSignIn(
            isLoggedIn.value,
            isEntitled.value,
            packageType.value,
            null,
        )
    }
}
