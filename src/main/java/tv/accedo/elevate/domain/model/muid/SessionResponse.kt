/*
 * Serializable response body holding a single sessionId string.
 */
package tv.accedo.elevate.domain.model.muid

import kotlinx.serialization.Serializable

@Serializable
data class SessionResponse(val sessionId: String)
