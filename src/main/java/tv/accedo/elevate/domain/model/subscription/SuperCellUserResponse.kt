/*
 * Decoded response whose JSON keys data, status and permissions map onto three nullable
 * properties.
 */
package tv.accedo.elevate.domain.model.subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps each JSON key onto a differently named property.
 */
@Serializable
data class SuperCellUserResponse(
    @SerialName("data")
    val superCellData: SuperCellData?,
    @SerialName("status")
    val status: Int?,
    @SerialName("permissions")
    val permissions: List<String>?
)
