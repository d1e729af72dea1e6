/**
 * The "pageId" navigation argument of a page destination: a string. Page routes are literal ("page/page-home"), so
 * the argument is optional: a required one would make the route match no request.
 */
package pagescreen

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Passed as a navArgument builder block; it sets only the type and nullability, with no default
 * value.
 */
object PageIdArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        // A nullable argument is what makes it optional here.
        builder.nullable = true
    }
}
