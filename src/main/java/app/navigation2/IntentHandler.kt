/*
 * Turns a launch intent's deep link into a navigator route inside a composition-scoped effect, and
 * waits for the navigation host before it navigates.
 */
package app.navigation2

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.navigation.AppNavigator
import kotlinx.coroutines.flow.first

/**
 * Opens the destination named by the deep link of the intent the activity was started or re-launched with (a push
 * notification's link, whose path after the app scheme or web host is a route of the page graph), once per intent.
 */
@Composable
fun IntentHandler(intent: Intent?, appNavigator: AppNavigator) {
    // Keyed on the intent, so a new intent restarts the effect and recomposition does not replay
    // the same one.
    LaunchedEffect(intent) {
        val link = intent?.data ?: return@LaunchedEffect
        // Example: path /movie/42 with query a=1 becomes movie/42?a=1. Scheme and host are
        // dropped, and a link without a query adds nothing.
        val route = link.encodedPath.orEmpty().trimStart('/') + link.encodedQuery?.let { "?$it" }.orEmpty()
        if (route.isEmpty()) return@LaunchedEffect
        // Waits until the navigator's host has its graph and start destination.
        appNavigator.navController.currentBackStackEntryFlow.first()
        appNavigator.navigateToRoute(route) {}
    }
}
