/*
 * Serializable result of an OTP check; tokens may be null, and missing fields decode to empty
 * strings.
 */
package tv.accedo.elevate.domain.model.account

import kotlinx.serialization.Serializable

@Serializable
data class OtpVerifiedResponse
    (
    val status: String = "",
    val authToken: String? = "",
    val refreshToken: String? = "",
    val resetToken: String? = "",
)
