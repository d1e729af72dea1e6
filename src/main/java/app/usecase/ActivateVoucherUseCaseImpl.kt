/*
 * Passes a voucher code straight to the ISP repository and returns its Result unchanged, with no
 * validation or mapping.
 */
package app.usecase

import app.auth.ActivateVoucherUseCase
import app.repository.IspRepository
import tv.accedo.elevate.domain.model.subscription.ActivateVoucherResponse

class ActivateVoucherUseCaseImpl(private val remoteRepository: IspRepository) :
    ActivateVoucherUseCase {
    override suspend fun activateVoucher(voucher: String): Result<ActivateVoucherResponse> =
        remoteRepository.activateVoucher(voucher)

}
