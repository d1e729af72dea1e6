/*
 * A stateless mapper that copies a CMS sub-navigation route's title, page and route into a
 * second-level navigation item, field for field.
 */
package navigation

import app.common.SubLevelNavigationItem
import tv.accedo.elevate.domain.model.cms.SubNavigationRoute

/** Maps a CMS route-mapping entry onto a second-level navigation item, keeping its own route. */
object RouteMapToSubNavigationItemMapper {
    /**
     * Nothing is validated or defaulted; empty values pass through unchanged.
     */
    fun toSubLevelNavigationItem(subNavigationRoute: SubNavigationRoute): SubLevelNavigationItem =
        SubLevelNavigationItem(
            title = subNavigationRoute.title,
            page = subNavigationRoute.page,
            route = subNavigationRoute.route,
        )
}
