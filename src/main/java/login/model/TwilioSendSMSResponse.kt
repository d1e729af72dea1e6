/*
 * Carries the fields of an SMS verification send response as a kotlinx-serializable value, and
 * every property has a default, so decoding still succeeds when a field is missing.
 */
package login.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name keeps the encoded type name fixed even if this class changes package.
 */
@Serializable
@SerialName("tv.accedo.elevate.service.login.model.TwilioSendSMSResponse")
data class TwilioSendSMSResponse(
    val sid: String = "",
    val serviceSid: String = "",
    val accountSid: String = "",
    val to: String = "",
    val channel: String = "",
    val status: String = "",
    val valid: Boolean = false,
    val lookup: Lookup? = null,
    val amount: String? = null,
    val payee: String? = null,
    val sendCodeAttempts: List<SendCodeAttempt> = listOf<SendCodeAttempt>(),
    val dateCreated: String? = null,
    val dateUpdated: String? = null,
    val url: String? = null
)
