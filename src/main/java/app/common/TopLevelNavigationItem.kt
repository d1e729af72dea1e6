package app.common

import app.deeplink.NavigationRoute
import tv.accedo.elevate.domain.model.cms.Page

data class TopLevelNavigationItem(
    val title: String,
    val icon: String,
    val page: Page,
    val hiddenWhenUserAuthenticated:Boolean,
    val requireAuthentication:Boolean,
    override val route: String
) : NavigationRoute {

    /**
     * Shortcut for an entry with no icon and no auth flags, always routed to manage_subscription.
     */
    constructor(
        title: String,
        page: Page
    ) : this(title, "", page,false,false, "manage_subscription")

}
