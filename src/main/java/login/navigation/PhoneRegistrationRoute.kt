/*
 * Declares five optional navigation arguments for registration: three number strings defaulting to
 * empty and two flags defaulting to false.
 */
package login.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.deeplink.NavigationRoute

object PhoneRegistrationRoute : NavigationRoute {
    /**
     * The keys repeat those of PhoneLoginRoute exactly, so the same three number strings and two
     * flags go with the same names to either destination.
     */
    val NAV_ARGUMENTS = listOf(
        navArgument("full_number") {
            type = NavType.StringType
            defaultValue = ""
        },
        navArgument("phone_number") {
            type = NavType.StringType
            defaultValue = ""
        },
        navArgument("country_code") {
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
