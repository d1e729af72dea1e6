/*
 * Navigation options that pop the back stack up to and including a target route. When no route is
 * given, the target is chosen by scanning the controller's current back stack for a sign-in
 * destination. An explicit route skips that choice, although the scan still runs.
 */
package app.navigation

import kotlin.jvm.internal.Lambda


import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavBackStackEntry

class SignInRedirectOptions(
    private val navController: NavControllerHolder,
    private val route: String?
) : Lambda<Unit>(1), (NavOptionsBuilder) -> Unit {
    override fun invoke(
        builder: NavOptionsBuilder
    ) {
        var isInBackStack = false
        val backQueue: List<NavBackStackEntry> = navController.navController.currentBackStack.value
        // An empty stack skips the scan and leaves isInBackStack false, so a null route falls back
        // to collectPhoneNumber.
        if (backQueue !is Collection<*> || !backQueue.isEmpty()) {
            val iterator: Iterator<NavBackStackEntry> = backQueue.iterator()
            do {
                if (!iterator.hasNext()) {
                    break
                }
                val element: NavBackStackEntry = iterator.next()
                val r = element.destination.route
                // The flag is reset for each entry and the loop stops at the first match, so it
                // ends true only if some entry matched.
                isInBackStack = false
                if (r != null) {
                    // Splitting on "?" and taking the first part gives "sign-in". Stored routes
                    // keep their placeholder query, so an entry whose route is the full sign-in
                    // pattern passes the prefix test.
                    val signInBaseRoute: String = (
                        "sign-in?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}".split(
                            "?"
                        ).first() as String?) ?: ""
                    // The prefix test is case-sensitive because ignoreCase is false.
                    isInBackStack = r.startsWith(signInBaseRoute, false)
                }
            } while (!isInBackStack)
        }
        // Without an explicit route, pops up to sign-in when it is already in the back stack, else to phone number collection
        val defaultRoute = this.route ?: if (isInBackStack) {
            "sign-in?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}"
        } else {
            "collectPhoneNumber"
        }
        // PopUpToInclusive removes the chosen route as well as everything above it.
        builder.popUpTo(
            defaultRoute, PopUpToInclusive
        )
    }
}
