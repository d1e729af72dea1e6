/*
 * Serializable reply to a favorite toggle, pairing an item id with its favorite flag.
 */
package login.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tv.accedo.elevate.service.login.model.AddRemoveFavoriteResponse")
data class AddRemoveFavoriteResponse(
    val id: String,
    val favorite: Boolean
)
