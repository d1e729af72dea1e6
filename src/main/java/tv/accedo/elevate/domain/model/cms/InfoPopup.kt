/*
 * Serializable popup text; absent fields default to empty, yet accept null.
 */
package tv.accedo.elevate.domain.model.cms

import kotlinx.serialization.Serializable

@Serializable
data class InfoPopup(
    val title:       String? = "",
    val body:        String? = "",
    val buttonLabel: String? = "",
)
