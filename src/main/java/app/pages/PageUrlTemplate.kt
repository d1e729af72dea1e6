package app.pages

import androidx.navigation.NavDeepLink
import app.deeplink.NavigationRoute
import tv.accedo.elevate.domain.model.cms.Page

/**
 * A navigation route whose url is built from a [Page].
 */
interface PageUrlTemplate : NavigationRoute {
    /**
     * Builds the route for the given [page].
     */
    fun urlFor(page: Page): String

    /**
     * A placeholder for the pageId to use inside the route syntax {placeholder-name}
     */
    val placeholder: String

    /**
     * Name under which the page screen is tracked.
     */
    val template: String

    /**
     * Deep links registered for the page destination.
     */
    val filters: List<NavDeepLink>

    /**
     * Both helpers replace every "{placeholder}" occurrence in the route; a route without it is
     * returned unchanged.
     */
    object PageUrlHelpers {
        fun withPageId(
            template: PageUrlTemplate, pageId: String
        ): String = template.route.replace("{${template.placeholder}}", pageId)

        // Same substitution as withPageId, using the page id.
        fun withPage(
            template: PageUrlTemplate, page: Page
        ): String = template.route.replace("{${template.placeholder}}", page.id)
    }
}
