/*
 * Declares the route for a single category, with the category id as a path segment and the type
 * and title as query parameters. It also declares the three string arguments behind those
 * placeholders. Each argument defaults to an empty string.
 */
package app.category

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.deeplink.NavigationRoute
import app.deeplink.NavigationRouteBuilder as Routes

internal object CategoryDestination : NavigationRoute {
    val CategoryIdArgument: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        defaultValue = ""
    }

    val CategoryTypeArgument: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        defaultValue = ""
    }

    val CategoryTitleArgument: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        defaultValue = ""
    }

    /**
     * The placeholder names in this pattern must match the argument names registered below, or the
     * values cannot be read back.
     */
    val routes =
        Routes.build("category/{categoryId}?type={categoryType}&title={categoryTitle}", emptyList())

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument("categoryId", CategoryIdArgument),
        navArgument("categoryType", CategoryTypeArgument),
        navArgument("categoryTitle", CategoryTitleArgument),
    )
}
