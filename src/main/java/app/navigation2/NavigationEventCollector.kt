/*
 * Turns startup events into navigation. Success opens the sign-in route with fixed arguments.
 * Failure sends the user to subscription or sign-in, using the login and phone-number flags read
 * when the event arrives and the Free package. Any other event is ignored.
 */
package app.navigation2

import androidx.compose.runtime.State
import androidx.navigation.navOptions
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.app.StartupEvent
import app.navigation.AppNavigator
import app.navigation.SignInNavOptions
import login.navigation.SignInRoute
import kotlinx.coroutines.flow.FlowCollector

class NavigationEventCollector(
    private val navigator: AppNavigator,
    private val isLoggedIn: State<Boolean>,
    private val hasPhoneNumber: State<Boolean>,
) : FlowCollector<StartupEvent> {
    override suspend fun emit(value: StartupEvent) {
        if (value == StartupEvent.Success.INSTANCE) {
            navigator.navController.navigate(SignInRoute.buildRoute(false, true), navOptions(SignInNavOptions.instance))
        } else if (value == StartupEvent.Failure.INSTANCE) {
            navigator.navigateToSubscriptionOrSignIn(isLoggedIn.value, hasPhoneNumber.value,
                PackageType.Free, null
            )
        }
    }
    
}
