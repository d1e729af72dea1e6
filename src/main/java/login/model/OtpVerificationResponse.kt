/*
 * Holds the serializable outcome of a one-time code check.
 */
package login.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent fields decode as empty strings.
 */
@Serializable
@SerialName("tv.accedo.elevate.service.login.model.OtpVerificationResponse")
data class OtpVerificationResponse(
    val status: String = "",
    val authToken: String = "",
    val refreshToken: String = "",
    val resetToken: String = "",
)
