/*
 * Builds the destination's deep links once, when the object is first used.
 */
package downloads

import app.deeplink.NavigationRouteBuilder

/** The "downloads" destination of the page graph. */
object DownloadsDestination {
    val deepLinks = NavigationRouteBuilder.build("downloads")
}
