/*
 * Sends the enabled safe-mode flag to the repository and returns the repository's Result
 * unchanged, with no local checks.
 */
package app.usecase

import auth.PostSafeModeStatus
import app.repository.IspRepository

class PostSafeModeStatusImpl(
    private val safeModeRepository: IspRepository,
) : PostSafeModeStatus {
    override suspend fun postSafeModeStatus(enabled: Boolean): Result<Boolean> {
        return safeModeRepository.postSafeModeStatus(enabled)
    }
}
