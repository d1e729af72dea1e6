/*
 * Serializable header text; all three fields default to null when absent.
 */
package tv.accedo.elevate.domain.model.cms

import kotlinx.serialization.Serializable

@Serializable
data class Header(
    val description: String? = null,
    val subtitle:    String? = null,
    val title:       String? = null,
)
