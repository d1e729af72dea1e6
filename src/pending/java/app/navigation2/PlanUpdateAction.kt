/*
 * Builds a sign-in route from the two booleans with SignInRoute.buildRoute. It then navigates the
 * navController directly, bypassing navigateSingleTop, with h(SignInNavOptions) as the second
 * argument.
 */
package app.navigation2

import app.navigation.AppNavigator
import app.navigation.SignInNavOptions
import login.navigation.SignInRoute

internal class PlanUpdateAction(private val navigator: AppNavigator) : (Boolean, Boolean) -> Unit {
    override fun invoke(proceedToSubscription: Boolean, backToContentDetails: Boolean) {
        val route = SignInRoute.buildRoute(proceedToSubscription, backToContentDetails)
        navigator.navController.navigate(route, androidx.lifecycle.o_2.h(SignInNavOptions))
    }
}
