/*
 * Checks eligibility for a tenant by forwarding the tenant and token to the ISP repository and
 * returning its state response Result unchanged.
 */
package app.usecase

import app.auth.CheckEligibilitySuperCellUseCase
import app.repository.IspRepository
import tv.accedo.elevate.domain.model.subscription.SuperCellStateResponse

class CheckEligibilitySuperCellUseCaseImpl(private val remoteRepository: IspRepository) :
    CheckEligibilitySuperCellUseCase {
    override suspend fun checkEligibilitySuperCell(
        tenant: String,
        token: String,
    ): Result<SuperCellStateResponse> =
        remoteRepository.checkEligibilitySuperCell(tenant, token)
}
