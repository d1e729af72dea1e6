package tv.accedo.elevate.domain.model.cms

import kotlinx.serialization.Serializable

/**
 * A second-level navigation entry from the CMS route mappings: its title, route and page.
 */
@Serializable
data class SubNavigationRoute(
    val title: String = "",
    val route: String = "",
    val page: Page,
)
