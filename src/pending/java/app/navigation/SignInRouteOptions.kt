package app.navigation

import kotlin.jvm.internal.Lambda

import app.view.c0_2

/**
 * Pops up to route, or to the sign-in pattern when null, inclusively.
 */
class SignInRouteOptions(
    private val route: String?
) : Lambda<Unit>(1), (c0_2) -> Unit {
    override fun invoke(
        builder: c0_2
    ) {
        builder.a(
            this.route ?: "sign-in?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}", PopUpToInclusiveB
        )
    }
}
