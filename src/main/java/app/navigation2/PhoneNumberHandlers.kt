/** The collect-phone graph's handlers under the names the graph uses, joined to the navigation classes of the same shape. */
package app.navigation2

/**
 * Internal, unlike its siblings, so no public declaration may use it in its signature.
 */
internal typealias PhoneNumberBackNavigation = CollectNumberOtpNavigation
typealias PhoneNumberSkipNavigation = UpPressFunctionRef
typealias PhoneNumberCompletedAction = LoginRequestAction
