package login.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument

/** The create-password destination's route arguments: the full number and the graph's two flags. */
object CreatePasswordDestination {
    val arguments = listOf(navArgument("full_number") { type = NavType.StringType }) + SignInRoute.NAV_ARGUMENTS
}
