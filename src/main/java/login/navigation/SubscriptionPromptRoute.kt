/*
 * Declares two optional boolean navigation arguments, each false when absent, under the same names
 * as the sign-in route's query placeholders.
 */
package login.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.deeplink.NavigationRoute

object SubscriptionPromptRoute : NavigationRoute {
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
