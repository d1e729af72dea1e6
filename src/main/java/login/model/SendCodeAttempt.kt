/*
 * Describes one send-code attempt, mapping snake_case JSON keys to properties.
 */
package login.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three keys are required because none has a default.
 */
@Serializable
@SerialName("tv.accedo.elevate.service.login.model.SendCodeAttempt")
data class SendCodeAttempt(
    @SerialName("attempt_sid") val attemptSID: String,
    @SerialName("channel") val channel: String,
    @SerialName("time") val time: String,
)
