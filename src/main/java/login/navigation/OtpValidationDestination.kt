package login.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument

/** The OTP destination's route arguments: the number in three path parts and the graph's two flags. */
object OtpValidationDestination {
    val arguments = listOf("full_number", "phone_number", "country_code").map {
        navArgument(it) { type = NavType.StringType }
    } + SignInRoute.NAV_ARGUMENTS
}
