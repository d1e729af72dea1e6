/*
 * Configures a navigation argument as a String that defaults to an empty string when absent.
 */
package navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object DefaultStringArgumentConfigurer : Function1<NavArgumentBuilder, Unit> {
  override fun invoke(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.defaultValue = ""
  }
}
