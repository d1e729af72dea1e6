/*
 * Serializable safe-mode reply holding a required status and a nullable value.
 */
package tv.accedo.elevate.domain.model.safeMode

import kotlinx.serialization.Serializable

@Serializable
data class SafeModeResponse (
    val status: String,
    val value: String?,
)
