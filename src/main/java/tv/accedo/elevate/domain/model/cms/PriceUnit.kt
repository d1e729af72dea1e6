/*
 * Serializable price unit whose fields are all nullable and default to null when absent from the
 * input.
 */
package tv.accedo.elevate.domain.model.cms

import kotlinx.serialization.Serializable

@Serializable
data class PriceUnit(
    val amount: Double? = null,
    val currencySymbol: String? = null,
    val frequency: String? = null
)
