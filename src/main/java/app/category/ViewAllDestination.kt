/*
 * Defines the view-all destination, whose route has five path placeholders: title, query, view-all
 * type, container template and a live-content flag. buildRoute fills those placeholders to make a
 * concrete route, and arguments tells the navigation graph how to parse them back. For example,
 * the title "News/Sport" is written as "News_Sport", and ViewAllScreen turns the underscore back
 * into a slash. The type and template segments hold enum names produced by ViewAllType.of and
 * ItemType.of.
 */
package app.category

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import android.net.Uri
import app.deeplink.NavigationRoute

internal object ViewAllDestination : NavigationRoute {
    val ViewAllTitleArgument: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        defaultValue = ""
        nullable = true
    }

    val ViewAllQueryArgument: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        defaultValue = ""
    }

    /**
     * The default is an enum name, the same form buildRoute writes into this segment.
     */
    val ViewAllTypeArgument: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        defaultValue = "CATEGORY"
        nullable = false
    }

    val ContainerTemplateArgument: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        defaultValue = "PORTRAIT"
        nullable = false
    }

    /**
     * Parsed as a boolean, so the "true" or "false" text that buildRoute writes is read back as
     * the original flag.
     */
    val LiveContentArgument: NavArgumentBuilder.() -> Unit = {
        type = NavType.BoolType
        defaultValue = false
        nullable = false
    }

    val routePattern: String =
        "view-all/{categoryTitle}/{categoryQuery}/{viewAllType}/{containerTemplate}/{liveContent}"

    /**
     * Exposes the pattern with its placeholders still in place rather than a filled route.
     */
    override val route: String get() = routePattern

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument("categoryTitle", ViewAllTitleArgument),
        navArgument("categoryQuery", ViewAllQueryArgument),
        navArgument("viewAllType", ViewAllTypeArgument),
        navArgument("containerTemplate", ContainerTemplateArgument),
        navArgument("liveContent", LiveContentArgument),
    )

    // Slashes in the title would split the route path, so they travel as underscores.
    fun buildRoute(categoryTitle: String, query: String, viewAllType: Int, itemType: Int, liveContent: Boolean) = routePattern
        .replace("{categoryTitle}", Uri.encode(categoryTitle.replace("/", "_")))
        .replace("{categoryQuery}", Uri.encode(query))
        .replace("{viewAllType}", ViewAllType.of(viewAllType).name)
        .replace("{containerTemplate}", ItemType.of(itemType).name)
        .replace("{liveContent}", liveContent.toString())
}
