/*
 * Tells whether a back-stack entry's route contains "show" or "movie". A null route becomes the
 * text "null", which matches neither.
 */
package app.subscription

import androidx.navigation.NavBackStackEntry

object SubscriptionRouteFilter : (NavBackStackEntry) -> Boolean {
    override fun invoke(it: NavBackStackEntry): Boolean {
        val route = it.destination.route.toString()
        return "show" in route || "movie" in route
    }
}
