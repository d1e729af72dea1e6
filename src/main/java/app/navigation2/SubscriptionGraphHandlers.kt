/** The subscription graph's handlers under the names its callers use: back is the navigator's up-press, terms and privacy open the CMS special pages. */
package app.navigation2

typealias SubscriptionGraphBackNavigation = UpPressFunctionRef
/**
 * UpPressHandlerSeven is one more name for the up-press type that back uses, so both accept the
 * same instance.
 */
typealias UpPressHandlerSeven = UpPressFunctionRef
typealias SubscriptionTermsNavigation = TermsAndConditionsClick
typealias SubscriptionPrivacyNavigation = PrivacyPageClick
