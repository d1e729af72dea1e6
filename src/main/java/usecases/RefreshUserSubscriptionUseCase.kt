/*
 * Refreshes the active subscription through the registrar.
 */
package usecases

import app.auth.NotificationRegistrar
import tv.accedo.elevate.domain.model.subscription.ActiveSubscriptionResponse

/** Use case: reads the signed-in user's subscriptions again, which stores the package type and ISP flag they grant. */
class RefreshUserSubscriptionUseCase(private val getActiveSubscription: NotificationRegistrar) {
    /**
     * A successful result may hold null, which the return type allows.
     */
    suspend operator fun invoke(): Result<ActiveSubscriptionResponse?> = getActiveSubscription.getActiveSubscription()
}
