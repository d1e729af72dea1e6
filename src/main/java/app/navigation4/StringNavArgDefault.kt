/*
 * Configures a navigation argument as a string that falls back to an empty string when absent.
 */
package app.navigation4

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object StringNavArgDefault : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.defaultValue = ""
    }
}
