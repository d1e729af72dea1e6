/*
 * Serializable page description combining a template, text, nested NavMenu items, Container2
 * entries and a string-to-int colour map; every property has a default, so decoded input may omit
 * any.
 */
package app.control.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tv.accedo.elevate.data.control.model.Page")
data class Page(
    val id: String = "",
    val title: String = "",
    val template: Template = Template.EMPTY,
    val contentText: String = "",
    val menuItems: List<NavMenu> = emptyList(),
    val containerList: List<Container2> = emptyList(),
    val colorsMap: Map<String, Int> = emptyMap()
) {
    @SerialName("tv.accedo.elevate.data.control.model.Page.Template")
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
        LANGUAGE_SELECTOR,
        TERMS_AND_COND,
        HELP,
        SUBSCRIPTION,
        EMPTY
    }

    companion object {
        /**
         * Page with every property at its default, so template is EMPTY and all lists and the map
         * are empty.
         */
        val DEFAULT = Page()
    }
}
