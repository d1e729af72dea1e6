/*
 * Turns a CMS top navigation menu into a navigation item, copying the title, icon, page and both
 * auth flags unchanged and choosing the route from the page template. Most templates map to a
 * fixed route string. Modular pages embed their id, terms and help pages are built through the
 * page URL helpers, and any template not listed gets an empty route.
 */
package app.common

import app.pages.HelpRoute
import app.pages.PageUrlTemplate
import app.pages.TermsRoute
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.domain.model.cms.TopNavigationMenu

object TopNavigationMenuMapper {
    fun toTopLevelNavigationItem(topNavigationMenu: TopNavigationMenu): TopLevelNavigationItem {
        return TopLevelNavigationItem(
            title = topNavigationMenu.title,
            icon = topNavigationMenu.icon,
            page = topNavigationMenu.page,
            hiddenWhenUserAuthenticated = topNavigationMenu.hiddenWhenUserAuthenticated,
            requireAuthentication = topNavigationMenu.requireAuthentication,
            route =
                when (topNavigationMenu.page.template) {
                    // Fills the pageId placeholder with the page's own id, so a page with id
                    // "home" gets the route "page/home".
                    Page.Template.MODULAR -> {
                        "page/{pageId}".replace("{pageId}", topNavigationMenu.page.id)
                    }

                    Page.Template.MY_CONTENT -> {
                        "my-content"
                    }

                    Page.Template.PROFILE -> {
                        "profile"
                    }

                    Page.Template.SEARCH -> {
                        "search"
                    }

                    // Unlike the modular case, both query placeholders stay unfilled and appear in
                    // the route exactly as written.
                    Page.Template.SIGN_IN -> {
                        "sign-in?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}"
                    }

                    Page.Template.TERMS_AND_COND -> {
                        // Built by the page URL helper from the terms route and the whole page
                        // rather than from a literal string; the help case below works the same
                        // way.
                        PageUrlTemplate.PageUrlHelpers.withPage(TermsRoute.INSTANCE, topNavigationMenu.page)
                    }

                    Page.Template.HELP -> {
                        PageUrlTemplate.PageUrlHelpers.withPage(HelpRoute.INSTANCE, topNavigationMenu.page)
                    }

                    Page.Template.EPG -> {
                        "epg"
                    }

                    Page.Template.LANGUAGE_SELECTOR -> {
                        "language"
                    }

                    Page.Template.MORE_SETTINGS -> {
                        "settings"
                    }

                    Page.Template.SUBSCRIPTION -> {
                        "subscription"
                    }

                    Page.Template.DOWNLOADS -> {
                        "downloads"
                    }

                    else -> {
                        ""
                    }
                },
        )
    }
}
