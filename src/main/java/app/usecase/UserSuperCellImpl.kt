/*
 * Fetches the SuperCell user for a username and password from the ISP repository, returning its
 * Result unchanged without retry or caching.
 */
package app.usecase

import app.auth.UserSuperCellUseCase
import app.repository.IspRepository
import tv.accedo.elevate.domain.model.subscription.SuperCellUserResponse

class UserSuperCellImpl(
    private val superCellRepository: IspRepository
) : UserSuperCellUseCase {
    override suspend fun invoke(username: String, password: String): Result<SuperCellUserResponse> {
        return superCellRepository.getSuperCellUser(username, password)
    }
}
