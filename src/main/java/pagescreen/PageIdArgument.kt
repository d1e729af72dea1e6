/** The "pageId" navigation argument of a page destination: a string. */
package pagescreen

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object PageIdArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
