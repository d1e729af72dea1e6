/*
 * Forwards to the local muid repository's local-only delete and returns that result without
 * changes.
 */
package app.usecase

import app.account.LocalMuidRepository
import app.auth.DeleteMuidLocallyUseCase

class DeleteMuidLocallyImpl(
    private val muidRepository: LocalMuidRepository
) : DeleteMuidLocallyUseCase{
    override suspend fun invoke(): Result<Unit> {
      return muidRepository.deleteMuidLocally()
    }


}
