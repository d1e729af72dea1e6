/*
 * Configures a navigation argument as a string with a default value, so it may be omitted.
 */
package app.modular.page

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NavArgumentConfig {

    fun configure(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
        argument.defaultValue = ""
    }
}
