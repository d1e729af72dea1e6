/** The movie route's handlers under the names the graph uses, joined to the navigation classes of the same shape. */
package app.navigation2

typealias MovieBackNavigation = UpPressFunctionRef
typealias MovieSubscriptionNavigation = SubscriptionPlanNavigation
/**
 * Playback takes the login-request handler type, so one kind of instance serves both roles.
 */
typealias MoviePlaybackAction = LoginRequestAction
typealias MoviePlayerEventHandler = ContentProviderMetadataHandler
typealias MoviePlayerEventForwarder = HomeEventDispatcher
/**
 * Sign-in is typed as ContentNavigation, the detail opener.
 */
typealias MovieSignInNavigation = ContentNavigation
