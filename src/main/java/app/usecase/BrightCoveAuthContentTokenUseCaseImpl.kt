/*
 * Fetches a content token for an asset id by delegating to the ISP repository and returns that
 * Result as is.
 */
package app.usecase

import app.auth.BrightCoveAuthContentTokenUseCase
import app.repository.IspRepository

class BrightCoveAuthContentTokenUseCaseImpl(private val remoteRepository: IspRepository) :
    BrightCoveAuthContentTokenUseCase {
    override suspend fun getBrightCoveAuthContentToken(assetId: String): Result<String> =
        remoteRepository.getBrightCoveAuthContentToken(assetId)

}
