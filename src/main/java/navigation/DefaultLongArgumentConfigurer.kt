/*
 * Configures a navigation argument as a Long that defaults to 0 when the route leaves it out.
 */
package navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object DefaultLongArgumentConfigurer : Function1<NavArgumentBuilder, Unit> {
  override fun invoke(builder: NavArgumentBuilder) {
    builder.type = NavType.LongType
    builder.defaultValue = 0L
  }
}
