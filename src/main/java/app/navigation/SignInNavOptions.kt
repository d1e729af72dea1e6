/*
 * Navigation options that pop the back stack up to and including the sign-in route, matched by its
 * full route pattern with placeholders.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

class SignInNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(
            "sign-in?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}",
            PopUpToInclusiveOptions.instance
        )
    }
    companion object { val instance = SignInNavOptions() }
}
