/*
 * Models a token reply whose status and token both default to null when absent.
 */
package tv.accedo.elevate.domain.model.subscription

import kotlinx.serialization.Serializable

@Serializable
data class AuthTokenResponse(
    val status: String? = null,
    val token: String? = null
)
