/** The programme and channel routes' handlers under the names the graph uses, joined to the navigation classes of the same shape (as the movie route's). */
package app.navigation2

/**
 * The programme and channel routes map each role to the same type, so a handler instance built for
 * one route fits the other.
 */
typealias ProgramBackNavigation = UpPressFunctionRef
/**
 * Sign-in is the detail opener type, as on the movie and show routes.
 */
typealias ProgramSignInNavigation = ContentNavigation
typealias ProgramSubscriptionNavigation = SubscriptionPlanNavigation
typealias ProgramPlaybackAction = LoginRequestAction
typealias ProgramPlayerEventHandler = ContentProviderMetadataHandler
typealias ProgramPlayerEventForwarder = HomeEventDispatcher
/**
 * The player event listener is the movie route's, which always sends the subscription action.
 */
typealias ProgramPlayerEventListener = MoviePlayerEventListener
typealias ChannelBackNavigation = UpPressFunctionRef
typealias ChannelSignInNavigation = ContentNavigation
typealias ChannelSubscriptionNavigation = SubscriptionPlanNavigation
typealias ChannelPlaybackAction = LoginRequestAction
typealias ChannelPlayerEventHandler = ContentProviderMetadataHandler
typealias ChannelPlayerEventForwarder = HomeEventDispatcher
typealias ChannelPlayerEventListener = MoviePlayerEventListener
