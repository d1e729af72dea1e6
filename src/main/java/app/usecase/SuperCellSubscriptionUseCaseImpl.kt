/*
 * Asks the ISP repository whether the given venderId has an active subscription and returns its
 * Boolean Result.
 */
package app.usecase

import app.auth.SuperCellSubscriptionUseCase
import app.repository.IspRepository

class SuperCellSubscriptionUseCaseImpl(private val remoteRepository: IspRepository) :
    SuperCellSubscriptionUseCase {
    override suspend fun checkSuperCellSubscription(venderId: String): Result<Boolean> =
        remoteRepository.activeSuperCellSubscription(venderId)


}
