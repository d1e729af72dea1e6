/*
 * Serializable pair of auth and refresh tokens. Each is nullable and defaults to an empty string
 * when absent.
 */
package login.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tv.accedo.elevate.service.login.model.AuthTokensResponse")
data class AuthTokensResponse(
    val authToken: String?="",
    val refreshToken: String?=""
)
