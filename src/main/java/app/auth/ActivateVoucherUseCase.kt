/*
 * The voucher string goes in; the middleware's response comes back inside a Result.
 */
package app.auth

import tv.accedo.elevate.domain.model.subscription.ActivateVoucherResponse

/** Use case: redeems a voucher code on the middleware. */
interface ActivateVoucherUseCase {
    suspend fun activateVoucher(voucher: String): Result<ActivateVoucherResponse>
}
