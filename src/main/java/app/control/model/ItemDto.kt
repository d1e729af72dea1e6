package app.control.model

import kotlinx.serialization.Serializable

/** An item a CMS container lists by hand: its id, title, image path and kind. */
@Serializable
data class ItemDto(
    val id: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val type: Type = Type.MOVIE,
) {
    /** The kinds of item a container can list. */
    enum class Type { SHOW, EPISODE, SEASON, CATEGORY, MOVIE }
}
