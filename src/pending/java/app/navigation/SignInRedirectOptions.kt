package app.navigation

import kotlin.jvm.internal.Lambda

import ke.y_2

import mh.s_2

import app.view.c0_2
import app.view.h_2

/**
 * Navigation options that pop up to route, or when route is null, to a target picked by whether a
 * sign-in entry is in the back stack.
 */
class SignInRedirectOptions(
    private val navController: NavControllerHolder,
    private val route: String?
) : Lambda<Unit>(1), (c0_2) -> Unit {
    override fun invoke(
        builder: c0_2
    ) {
        var isInBackStack = false
        val backQueue: List<h_2> = navController.navController.g
        // An empty back stack skips the scan and leaves isInBackStack false.
        if (backQueue !is Collection<*> || !backQueue.isEmpty()) {
            val iterator: Iterator<h_2> = backQueue.iterator()
            do {
                if (!iterator.hasNext()) {
                    break
                }
                val element: h_2 = iterator.next()
                // Entries whose destination has no route are skipped and cannot count as a match.
                val r = element.b.route
                isInBackStack = false
                if (r != null) {
                    // The sign-in pattern is split on "?" and its first part kept, so its query
                    // placeholders don't stop matching real routes that hold filled-in arguments.
                    val signInBaseRoute: String = (y_2.y0(
                        s_2.Q0(
                            "sign-in?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}", arrayOf(
                                "?"
                            ),
                            0,
                            6
                        )
                    ) as String?) ?: ""
                    // Prefix test, case-sensitive; the loop stops at the first match, so
                    // isInBackStack stays true only when a match was found.
                    isInBackStack = s_2.v0(r, signInBaseRoute, false)
                }
            } while (!isInBackStack)
        }
        // Without an explicit route, pops up to sign-in when it is already in the back stack, else to phone number collection
        val defaultRoute = this.route ?: if (isInBackStack) {
            "sign-in?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}"
        } else {
            "collectPhoneNumber"
        }
        // The chosen route is popped inclusively, so that entry leaves the back stack too.
        builder.a(
            defaultRoute, PopUpToInclusive
        )
    }
}
