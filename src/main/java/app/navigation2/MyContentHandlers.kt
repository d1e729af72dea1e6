/** My content's handlers under the names the graph uses, joined to the navigation classes of the same shape (as the movie route's). */
package app.navigation2

/**
 * The menu and route entries map to identical types, so the same handler instances fit either
 * entry.
 */
typealias MenuMyContentNavigation = ContentNavigation
typealias MenuMyContentBackNavigation = UpPressFunctionRef
typealias MenuMyContentPlaybackAction = LoginRequestAction
typealias RouteMyContentNavigation = ContentNavigation
typealias RouteMyContentBackNavigation = UpPressFunctionRef
typealias RouteMyContentPlaybackAction = LoginRequestAction
