/*
 * The search deep links are built once, on first access to the object.
 */
package search

import app.deeplink.NavigationRouteBuilder

/** The search destination's deep links (the "search" route under the app scheme and the web host). */
object SearchDestination {
    val deepLinks = NavigationRouteBuilder.build("search")
}
