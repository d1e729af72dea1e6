/*
 * Hands the active-subscription request straight to the repository and returns its Result
 * unchanged, so a successful result may still carry a null subscription.
 */
package app.usecase

import app.auth.NotificationRegistrar
import app.repository.IspRepository
import tv.accedo.elevate.domain.model.subscription.ActiveSubscriptionResponse

class GetActiveSubscriptionImpl(
    private val activeSubscriptionRepository: IspRepository,
) : NotificationRegistrar {
    override suspend fun getActiveSubscription(): Result<ActiveSubscriptionResponse?> {
        return activeSubscriptionRepository.getActiveSubscription()
    }
}
