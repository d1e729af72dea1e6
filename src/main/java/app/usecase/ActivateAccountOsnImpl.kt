/*
 * Activates an OSN account by delegating to the subscription repository and returning its Result
 * unchanged.
 */
package app.usecase

import app.account.SubscriptionRepositoryImpl
import app.auth.ActivateAccountOsnUseCase
import app.repository.IspRepository

class ActivateAccountOsnImpl(
    subscriptionRepository: SubscriptionRepositoryImpl,
) : ActivateAccountOsnUseCase {

    private val accountRepository: IspRepository = subscriptionRepository
    override suspend fun invoke(): Result<Boolean> {
        // The field is typed as IspRepository, so it is cast back to reach activateOsnAccount.
        return (accountRepository as SubscriptionRepositoryImpl).activateOsnAccount()
    }
}
