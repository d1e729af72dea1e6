/*
 * Models a reply to an SMS send request as a kotlinx.serialization data class.
 */
package tv.accedo.elevate.domain.model.login

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent JSON fields decode to empty strings, false, empty lists
 * or null instead of failing.
 */
@Serializable
data class SendSMSResponse(
    val sid: String = "",
    val serviceSid: String = "",
    val accountSid: String = "",
    val to: String = "",
    val channel: String = "",
    val status: String = "",
    val valid: Boolean = false,
    val lookup: Lookup = Lookup(),
    val amount: String? = null,
    val payee: String? = null,
    val sendCodeAttempts: List<SendCodeAttempt> = emptyList(),
    val dateCreated: String = "",
    val dateUpdated: String = "",
    val url: String = "",
)
