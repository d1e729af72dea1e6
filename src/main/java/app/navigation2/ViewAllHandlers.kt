/** The "see all" and category routes' handlers under the names the graph uses, joined to the navigation classes of the same shape. */
package app.navigation2

typealias ListContentNavigation = ContentNavigation
typealias ListBackNavigation = UpPressFunctionRef
/**
 * List play aliases PlayMediaAction rather than ContentNavigation, so a list item can start
 * playback while its content handler opens details.
 */
typealias ListPlayMediaAction = PlayMediaAction
typealias CategoryContentNavigation = ContentNavigation
typealias CategoryBackNavigation = UpPressFunctionRef
