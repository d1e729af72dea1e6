/*
 * Pops the back stack up to and including the given route, or up to the sign-in route pattern when
 * the route is null.
 */
package app.navigation

import kotlin.jvm.internal.Lambda

import androidx.navigation.NavOptionsBuilder

class SignInRouteOptions(
    private val route: String?
) : Lambda<Unit>(1), (NavOptionsBuilder) -> Unit {
    override fun invoke(
        builder: NavOptionsBuilder
    ) {
        builder.popUpTo(
            this.route ?: "sign-in?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}", PopUpToInclusiveB
        )
    }
}
