/** Opens sign-in from a page (the login button of its search bar), returning to the page afterwards. */
package app.navigation2

import app.navigation.AppNavigator

class PageSignInNavigation(
    private val navigator: AppNavigator
) : () -> Unit {
    override fun invoke() {
        navigator.navigateSingleTop(
            route = "sign-in?proceed_to_subscription=false&back_to_content_details=false",
            launchSingleTop = true
        )
    }
}
