/*
 * Returns the ISP activation result straight from the repository, passing success or failure
 * through unchanged.
 */
package app.usecase

import app.auth.IspDataUseCase
import app.repository.IspRepository
import tv.accedo.elevate.domain.model.isp.ISPResponse

class GetISPDataImpl(
    private val ispRepository: IspRepository
) : IspDataUseCase {

    override suspend operator fun invoke(): Result<ISPResponse> {
        return ispRepository.getISPActivation()
    }
}
