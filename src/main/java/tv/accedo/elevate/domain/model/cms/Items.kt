/*
 * Serializable record pairing a feature name with an optional, nullable info popup.
 */
package tv.accedo.elevate.domain.model.cms

import kotlinx.serialization.Serializable

@Serializable
data class Items(
    val feature: String,
    val infoPopup: InfoPopup?
)
