/*
 * Holds a required list of options and an optional title that is null when absent.
 */
package tv.accedo.elevate.domain.model.cms

import kotlinx.serialization.Serializable

@Serializable
data class Plans(
    val options: List<Option>,
    val title: String? = null,
)
