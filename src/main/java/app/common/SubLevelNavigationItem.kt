/*
 * A titled CMS page entry that supplies its own navigation route string.
 */
package app.common

import app.deeplink.NavigationRoute
import tv.accedo.elevate.domain.model.cms.Page

data class SubLevelNavigationItem(
    val title: String,
    val page: Page,
    override val route: String
) : NavigationRoute
