/*
 * Holds a serializable password-state reply whose fields both default to null when absent.
 */
package login.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tv.accedo.elevate.service.login.model.PasswordStateResponse")
data class PasswordStateResponse(
    val passwordSet: Boolean? = null,
    val error: String? = null,
)
