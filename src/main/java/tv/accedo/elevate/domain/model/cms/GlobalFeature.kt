/*
 * Serializable wrapper around a list of Items that may be null.
 */
package tv.accedo.elevate.domain.model.cms

import kotlinx.serialization.Serializable

@Serializable
data class GlobalFeature (
    val items: List<Items>?
)
