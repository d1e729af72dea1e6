/** Opens the destination of a chosen asset (its details, a list) through the navigator: the first commit's [NavigateToDetailFunctionRef]. */
package app.navigation2

/**
 * Any change to NavigateToDetailFunctionRef changes every alias built on ContentNavigation,
 * including the sign-in and list handlers.
 */
typealias ContentNavigation = NavigateToDetailFunctionRef
