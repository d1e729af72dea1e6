/*
 * Declares this route's navigation arguments: a full phone number and two flags.
 */
package login.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.deeplink.NavigationRoute

object FullNumberRoute : NavigationRoute {
    /**
     * Each argument has a default, an empty string or false, so the destination still resolves
     * when a value is not supplied.
     */
    val NAV_ARGUMENTS = listOf(
        navArgument("full_number") {
            type = NavType.StringType
            defaultValue = ""
        },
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
