/*
 * Models a serializable CMS container, a titled list of assets shown through a template, with an
 * optional query, a recommendation id and flags. Its pagination check combines the query, the
 * view-all flag and the template kind. Template and ItemType are sealed, so a `when` over them can
 * cover every case.
 */
package tv.accedo.elevate.domain.model.cms

import kotlinx.serialization.Serializable
import tv.accedo.elevate.domain.model.Asset

@Serializable
data class Container(
    val title: String,
    val template: Template,
    val isViewAll: Boolean = false,
    val items: List<Asset> = emptyList(),
    val query: String = "",
    val recommendationId: String = "",
    val isLiveContent: Boolean = false,
) {

    /**
     * Needs a non-empty query, no view-all flag and a template other than Hero. For example, query
     * "x" with a Carousel gives true, but the same query with a Hero gives false.
     */
    fun isPaginationEnabled(): Boolean =
        query.isNotEmpty() && !isViewAll && template !is Template.Hero

    @Serializable
    sealed interface Template {
        val itemType: ItemType

        @Serializable
        data class Carousel(
            override val itemType: ItemType,
        ) : Template

        @Serializable
        data class Grid(
            override val itemType: ItemType,
        ) : Template

        /**
         * When no item type is given, the Hero template falls back to Wide.
         */
        @Serializable
        data class Hero(
            override val itemType: ItemType = ItemType.Wide,
        ) : Template
    }

    @Serializable
    sealed interface Orientation {
        @Serializable
        object Vertical : Orientation

        @Serializable
        object Horizontal : Orientation
    }

    @Serializable
    sealed interface ItemType {
        @Serializable
        object Category : ItemType

        @Serializable
        object MovieRecommendations : ItemType

        @Serializable
        object ShowRecommendations : ItemType

        @Serializable
        object Portrait : ItemType

        @Serializable
        object Wide : ItemType

        @Serializable
        object ContinueWatching : ItemType
    }
}
