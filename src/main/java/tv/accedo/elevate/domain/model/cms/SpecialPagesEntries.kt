/*
 * Serializable holder of two special-page strings, each defaulting to empty when absent; only
 * privacyPage can be reassigned after construction.
 */
package tv.accedo.elevate.domain.model.cms

import kotlinx.serialization.Serializable

@Serializable
data class SpecialPagesEntries(
    val termsAndConditionsPage: String = "",
    var privacyPage: String = ""
)
