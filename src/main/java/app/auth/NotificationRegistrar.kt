/*
 * Declares one suspend call whose Result may hold null instead of a subscription response.
 */
package app.auth

import tv.accedo.elevate.domain.model.subscription.ActiveSubscriptionResponse

/** Use case: reads the signed-in user's subscriptions from the middleware (storing the package type they grant). */
interface NotificationRegistrar {
    suspend fun getActiveSubscription(): Result<ActiveSubscriptionResponse?>
}
