/*
 * Declares the phone-login route's three string navigation arguments: full number, phone number
 * and country code.
 */
package feature.login.phone

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.deeplink.NavigationRoute

class NavArguments : NavigationRoute {
    companion object {
        val navArguments: List<NamedNavArgument> = listOf(
            navArgument("full_number") {
                type = NavType.StringType
                // Each argument defaults to empty, so the destination can open when a route leaves
                // any of them out.
                defaultValue = ""
            },
            navArgument("phone_number") {
                type = NavType.StringType
                defaultValue = ""
            },
            navArgument("country_code") {
                type = NavType.StringType
                defaultValue = ""
            }
        )
    }
}
