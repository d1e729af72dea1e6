package app.common

import app.deeplink.NavigationRoute
import tv.accedo.elevate.domain.model.AuthState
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

// The menus shown for this sign-in state, in the bottom bar and the settings list.
// A menu shows when it needs auth and the user is logged in, when it is hidden for
// authenticated users and the user is logged out, or when it has neither flag; a menu with
// both flags set shows only when logged in.
fun List<TopLevelNavigationItem>.shownTo(authState: AuthState) = filter {
    (it.requireAuthentication && authState.isLoggedIn) ||
        (it.hiddenWhenUserAuthenticated && !authState.isLoggedIn) ||
        (!it.requireAuthentication && !it.hiddenWhenUserAuthenticated)
}
