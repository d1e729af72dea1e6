/*
 * Builds the deep links in a fixed order: the app-scheme link, then the web link, then one raw
 * link per alternate path in list order. With no alternates, exactly two links result.
 */
package app.deeplink

import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink

/** Builds a destination's deep links: the route under the app scheme and the web host, plus alternate raw patterns. */
object NavigationRouteBuilder {
    /**
     * The JVM annotations let Java callers invoke build(route) statically, without the list.
     */
    @JvmStatic
    @JvmOverloads
    fun build(route: String, alternatePaths: List<String> = emptyList()): ArrayList<NavDeepLink> {
        val deepLinks = arrayListOf(navDeepLink(AppDeepLinkBuilder(route)), navDeepLink(WebDeepLinkBuilder(route)))
        alternatePaths.mapTo(deepLinks) { navDeepLink(RawDeepLinkBuilder(it)) }
        return deepLinks
    }
}
