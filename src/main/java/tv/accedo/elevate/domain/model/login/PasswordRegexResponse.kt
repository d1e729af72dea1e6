/*
 * Serializable wrapper holding a message and a list of password regex rules; absent JSON fields
 * decode as empty.
 */
package tv.accedo.elevate.domain.model.login

import kotlinx.serialization.Serializable

@Serializable
data class PasswordRegexResponse(
    val message: String = "",
    val data: List<PasswordRegex> = listOf()
)
