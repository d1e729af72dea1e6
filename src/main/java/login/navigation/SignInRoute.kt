/*
 * Holds the sign-in route pattern with two boolean query placeholders; buildRoute fills them, and
 * the deep links and argument declarations come from the same pattern.
 */
package login.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.deeplink.NavigationRoute
import app.deeplink.NavigationRouteBuilder

object SignInRoute : NavigationRoute {
    const val SIGN_IN_ROUTE = "sign-in?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}"

    /**
     * Plain text replacement, so the braces must match SIGN_IN_ROUTE exactly; buildRoute(true,
     * false) gives "sign-in?proceed_to_subscription=true&back_to_content_details=false".
     */
    fun buildRoute(proceedToSubscription: Boolean, backToContentDetails: Boolean): String = SIGN_IN_ROUTE
        .replace("{proceed_to_subscription}", proceedToSubscription.toString())
        .replace("{back_to_content_details}", backToContentDetails.toString())

    val DEEP_LINKS = NavigationRouteBuilder.build(
        SIGN_IN_ROUTE,
        emptyList()
    )

    // This route is never resolved through the interface; it always throws.
    override val route: String get() = throw NullPointerException()

    /**
     * Names match the placeholders in SIGN_IN_ROUTE; false is used whenever a query value is
     * absent.
     */
    val NAV_ARGUMENTS = listOf(
        navArgument("proceed_to_subscription") {
            type = NavType.BoolType
            defaultValue = false
        },
        navArgument("back_to_content_details") {
            type = NavType.BoolType
            defaultValue = false
        }
    )
}
