/** The show route's handlers under the names the graph uses, joined to the navigation classes of the same shape (as the movie route's). */
package app.navigation2

/**
 * Same role-to-type mapping as the programme and channel routes, so handler instances are
 * interchangeable among the three.
 */
typealias ShowBackNavigation = UpPressFunctionRef
typealias ShowSignInNavigation = ContentNavigation
typealias ShowSubscriptionNavigation = SubscriptionPlanNavigation
typealias ShowPlaybackAction = LoginRequestAction
typealias ShowPlayerEventHandler = ContentProviderMetadataHandler
typealias ShowPlayerEventForwarder = HomeEventDispatcher
/**
 * The listener sends the subscription action each time the player invokes it.
 */
typealias ShowPlayerEventListener = MoviePlayerEventListener
