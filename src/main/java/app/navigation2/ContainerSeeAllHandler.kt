/*
 * Opens a ViewAllDestination route single-top, with true as the second navigation flag, choosing
 * the title, the query and two numbers by the container's template item type.
 */
package app.navigation2

import app.category.ViewAllDestination
import app.navigation.AppNavigator
import tv.accedo.elevate.domain.model.cms.Container
import tv.app1001.android.R

/** Opens the "see all" list for a container. */
class ContainerSeeAllHandler(private val navigator: AppNavigator) : (Container) -> Unit {
    override fun invoke(container: Container) {
        when (val t = container.template.itemType) {
            // Uses a fixed query string instead of the container's query, with the numbers 1 and
            // 5.
            Container.ItemType.ContinueWatching -> navigator.navigateSingleTop(
                ViewAllDestination.buildRoute(container.title, "Continue Watching", 1, 5, container.isLiveContent),
                true
            )
            // Both recommendation types take the title from a string resource and use the numbers
            // 2 and 4.
            Container.ItemType.MovieRecommendations,
            Container.ItemType.ShowRecommendations -> navigator.navigateSingleTop(
                ViewAllDestination.buildRoute(navigator.resources.getString(R.string.moreLikeThis), container.query, 2, 4, container.isLiveContent),
                true
            )
            else -> navigator.navigateSingleTop(
                ViewAllDestination.buildRoute(container.title, container.query, 3, when (t) {
                    is Container.ItemType.Portrait -> 2
                    is Container.ItemType.Wide -> 1
                    is Container.ItemType.Category -> 3
                    else -> 1
                }, container.isLiveContent),
                true
            )
        }
    }
}
