/** Opens the full list of a page's rail ("see all"): the first commit's [ContainerSeeAllHandler]. */
package app.navigation2

/**
 * ModularPageDestination takes this as pageDetailsNavigation and passes it on to
 * ModularPageContent.
 */
typealias PageDetailsNavigation = ContainerSeeAllHandler
