/*
 * Asks the local muid repository to create a muid for the user and returns its response result
 * unchanged.
 */
package app.usecase

import app.account.LocalMuidRepository
import app.auth.CreateUserMuidUseCase
import tv.accedo.elevate.domain.model.muid.MuidResponse

class CreateUserMuidImpl(
    private val muidRepository: LocalMuidRepository
) : CreateUserMuidUseCase{
    override suspend fun invoke(): Result<MuidResponse> {
       return muidRepository.createUserMuid()
    }

}
