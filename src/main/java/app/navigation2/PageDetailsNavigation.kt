/** Opens the full list of a page's rail ("see all") through the navigator's view-all route. */
package app.navigation2

import app.navigation.AppNavigator
import tv.accedo.elevate.domain.model.ViewAll
import tv.accedo.elevate.domain.model.cms.Container

class PageDetailsNavigation(
    private val navigator: AppNavigator
) : (Container) -> Unit {
    override fun invoke(container: Container) {
        navigator.navigateToAsset(ViewAll(title = container.title, action = container.query))
    }
}
