/*
 * A serializable CMS container in which every field has a default, so JSON that lacks any key
 * still decodes. ContainerSerializer below maps CMS template names onto ContainerType and falls
 * back to EMPTY_HORIZONTAL for names it does not know.
 */
package app.control.model

import kotlinx.serialization.Serializable

/** A CMS container (a rail or grid of a page): its layout type, texts, content query and hand-listed items. */
@Serializable
data class Container2(
    val id: String = "",
    val title: String = "",
    val subtitle: String = "",
    val type: ContainerType = ContainerType.EMPTY_HORIZONTAL,
    val query: String = "",
    val items: List<ItemDto> = emptyList(),
) {
    /** The layouts a container can have. */
    enum class ContainerType {
        HERO,
        CONTINUE_WATCHING,
        POSTER_HORIZONTAL,
        LANDSCAPE_HORIZONTAL,
        CATEGORY_HORIZONTAL,
        MIXED_HORIZONTAL,
        POSTER_VERTICAL,
        LANDSCAPE_VERTICAL,
        POSTER_GRID,
        LANDSCAPE_GRID,
        EMPTY_HORIZONTAL,
    }
}
