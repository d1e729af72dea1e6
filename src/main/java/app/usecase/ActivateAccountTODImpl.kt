/*
 * Activates a TOD account by delegating to the subscription repository and returning its Result
 * unchanged.
 */
package app.usecase

import app.account.SubscriptionRepositoryImpl
import app.auth.ActivateAccountTodUseCase
import app.repository.IspRepository

class ActivateAccountTODImpl (
    subscriptionRepository: SubscriptionRepositoryImpl,
) : ActivateAccountTodUseCase {

    private val accountRepository: IspRepository = subscriptionRepository
    override suspend fun invoke(): Result<Boolean> {
        // The field is typed as IspRepository, so it is cast back to reach activateTodAccount.
        return (accountRepository as SubscriptionRepositoryImpl).activateTodAccount()
    }
}
