/*
 * Exchanges an auth code for a token string by delegating to the ISP repository, with no further
 * processing.
 */
package app.usecase

import app.auth.IspAuthTokenUseCase
import app.repository.IspRepository

class IspAuthTokenUseCaseImpl(private val remoteRepository: IspRepository) :
    IspAuthTokenUseCase {
    override suspend fun getIspAuthToken(authCode: String): Result<String> =
        remoteRepository.getIspAuthToken(authCode)

}
