/*
 * Requests a content token for an asset by passing param and assetId, in that order, to the ISP
 * repository unchanged.
 */
package app.usecase

import app.auth.StarzplayContentTokenUseCase
import app.repository.IspRepository

class StarzplayContentTokenUseCaseImpl(private val remoteRepository: IspRepository) :
    StarzplayContentTokenUseCase {
    override suspend fun getStarzplayContentToken(param: String,assetId: String): Result<String> =
        remoteRepository.getStarzplayContentToken(param,assetId)

}
