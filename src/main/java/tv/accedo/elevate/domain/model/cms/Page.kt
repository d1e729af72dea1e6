/*
 * Represents a CMS page as an immutable serializable value: its id, title, template kind, text,
 * top navigation menus, containers, a string-to-int color map and an optional entitled page. Every
 * field has a default, so Page() is a valid empty page, shared as Page.EMPTY. The nested Template
 * enum names the page kinds, and its get function turns a CMS template identifier string into one
 * of them.
 */
package tv.accedo.elevate.domain.model.cms

import kotlinx.serialization.Serializable

/**
 * Because every property has a default, kotlinx.serialization fills any field missing from the
 * input with that default instead of failing.
 */
@Serializable
data class Page(

    val id: String = "",

    val title: String = "",

    val template: Template = Template.EMPTY,

    val contentText: String = "",

    val navigationMenus: List<TopNavigationMenu> = emptyList(),

    val containerList: List<Container> = emptyList(),

    val colorsMap: Map<String, Int> = emptyMap(),

    val entitledPage: EntitledPage? = null,
) {

    companion object {
        /**
         * One shared instance built from all defaults; as a data class it equals any other Page()
         * by value.
         */
        val EMPTY = Page()
    }

    enum class Template {
        MODULAR,
        FILTER,
        MY_CONTENT,
        EPG,
        SEARCH,
        SHOW_DETAIL,
        MOVIE_DETAIL,
        PROGRAM_DETAIL,
        PROFILE,
        CATEGORY,
        VIEW_ALL,
        SIGN_IN,
        DOWNLOADS,
        MORE,
        MORE_SETTINGS,
        PLAYER,
        LANGUAGE_SELECTOR,
        TERMS_AND_COND,
        HELP,
        SUBSCRIPTION,
        EMPTY;

        /**
         * Matching is exact and case-sensitive, so "elevate-epg" gives EPG but "Elevate-EPG" or "
         * elevate-epg" gives EMPTY.
         */
        companion object {
            // Maps a CMS template identifier to its Template; unknown identifiers give EMPTY.
            fun get(template: String): Template = when (template) {
                "elevate-modular-ui" -> MODULAR
                "elevate-filter" -> FILTER
                "elevate-my-content" -> MY_CONTENT
                "elevate-epg" -> EPG
                "elevate-search" -> SEARCH
                "elevate-show-detail" -> SHOW_DETAIL
                "elevate-movie-detail" -> MOVIE_DETAIL
                "elevate-program-detail" -> PROGRAM_DETAIL
                "elevate-profile" -> PROFILE
                "elevate-category" -> CATEGORY
                "elevate-view-all" -> VIEW_ALL
                "elevate-sign-in" -> SIGN_IN
                "elevate-downloads" -> DOWNLOADS
                "elevate-more" -> MORE
                "elevate-more-section" -> MORE_SETTINGS
                "elevate-player" -> PLAYER
                "elevate-language-selector" -> LANGUAGE_SELECTOR
                "elevate-terms" -> TERMS_AND_COND
                "elevate-help" -> HELP
                "subscription" -> SUBSCRIPTION
                else -> EMPTY
            }
        }
    }
}
