package tv.accedo.elevate.domain.model.cms

import kotlinx.serialization.Serializable

/**
 * A tag shown on a subscription option: an icon id on the image service and a title.
 */
@Serializable
data class TagsItem(
    val iconId: String? = null,
    val title: String? = null,
)
