/*
 * Describes the reply to a voucher activation as a kotlinx-serialization model, and because every
 * field is nullable and defaults to null, missing keys decode without failing.
 */
package tv.accedo.elevate.domain.model.subscription

import kotlinx.serialization.Serializable

@Serializable
data class ActivateVoucherResponse(
    val orderId: String? = null,
    val subscriptionEndDate: String? = null,
    val success: Boolean? = null,
    val status: String? = null,
    val code: String? = null,
    val errorData: ErrorData? = null,
    val error: String? = null,
    val message: String? = null
)
