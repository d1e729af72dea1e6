/*
 * Describes the show details route: the route pattern with its query parameters, extra deep-link
 * path patterns handed to NavigationRouteBuilder, a helper that fills the pattern into a concrete
 * route, and the typed argument declarations.
 */
package showdetails

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.deeplink.NavigationRoute
import app.deeplink.NavigationRouteBuilder

object ShowDetailsRoute : NavigationRoute {
    // Always throws; concrete routes come from buildRoute.
    override val route: String get() = throw NullPointerException()

    /**
     * The main pattern is the same one buildRoute fills in. The alternate paths also capture
     * seasonTitle, which navArguments does not declare.
     */
    val deepLinks = NavigationRouteBuilder.build(
        route = "show/{assetId}?season={seasonId}&episode={episodeId}&autoPlay={autoPlay}&comingSoon={comingSoon}",
        alternatePaths = listOf(
            ".*series/{seasonTitle}/episode/{episodeId}",
            ".*series/{seasonTitle}/{assetId}",
            ".*tv-shows/{seasonTitle}/{assetId}",
        ),
    )

    // autoPlay is always false in a built route.
    fun buildRoute(showId: String, seasonId: String = "", episodeId: String = "", isShowComingSoon: Boolean = false) =
        "show/{assetId}?season={seasonId}&episode={episodeId}&autoPlay={autoPlay}&comingSoon={comingSoon}"
            .replace("{assetId}", showId)
            .replace("{seasonId}", seasonId)
            .replace("{episodeId}", episodeId)
            .replace("{autoPlay}", false.toString())
            .replace("{comingSoon}", isShowComingSoon.toString())

    /**
     * These types turn the strings written by buildRoute back into values: buildRoute("42") gives
     * "show/42?season=&episode=&autoPlay=false&comingSoon=false", where BoolType parses both flags
     * to false. buildRoute does no encoding, so ids containing "&" or "?" would split differently.
     */
    val navArguments: List<NamedNavArgument> = listOf(
        navArgument("assetId") {
            type = NavType.StringType
            // An empty default matches the "" fallback in ShowDetailsDestination, so an absent id
            // reads the same either way.
            defaultValue = ""
        },
        navArgument("autoPlay") {
            // BoolType reads the text "true" or "false" that buildRoute writes with
            // Boolean.toString.
            type = NavType.BoolType
            defaultValue = false
        },
        navArgument("comingSoon") {
            type = NavType.BoolType
            defaultValue = false
        },
    )
}
