/*
 * Deletes the muid through the local muid repository and passes its result straight back.
 */
package app.usecase

import app.account.LocalMuidRepository
import app.auth.DeleteMuidUseCase

class DeleteMuidImpl(
    private val muidRepository: LocalMuidRepository
): DeleteMuidUseCase{
    override suspend fun invoke(): Result<Unit> {
        return muidRepository.deleteMuid()
    }

}
