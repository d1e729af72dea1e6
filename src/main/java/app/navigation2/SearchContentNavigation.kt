/** Opens a search result through the navigator: the first commit's [NavigateToDetailFunctionRef2]. */
package app.navigation2

/**
 * A separate type from ContentNavigation, so search results and page items use different openers.
 */
typealias SearchContentNavigation = NavigateToDetailFunctionRef2
