/*
 * Holds the program route template, its parsed patterns, and a builder that fills in the
 * template's placeholders.
 */
package navigation

import app.deeplink.NavigationRoute
import app.deeplink.NavigationRouteBuilder

public object ProgramRoute : NavigationRoute {

    private const val routeTemplate = "program/{channelId}?program={programId}&startTime={start}&endTime={end}"

    val routePatterns = NavigationRouteBuilder.build(routeTemplate, emptyList())

    /**
     * Values are substituted verbatim; for example, ("5", "p1", 100, 200) gives
     * program/5?program=p1&startTime=100&endTime=200.
     */
    public fun buildRoute(channelId: String, programId: String, startTime: Long, endTime: Long): String = routeTemplate
        .replace("{channelId}", channelId)
        .replace("{programId}", programId)
        .replace("{start}", startTime.toString())
        .replace("{end}", endTime.toString())
}
