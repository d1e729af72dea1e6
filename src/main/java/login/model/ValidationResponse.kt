/*
 * Wraps one required message string, and decoding fails when it is absent.
 */
package login.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tv.accedo.elevate.service.login.model.ValidationResponse")
data class ValidationResponse(
    val message: String
)
