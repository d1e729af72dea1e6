/*
 * Reports whether the safe-mode switch is enabled by returning the subscription repository's
 * result as it is, failures included.
 */
package app.usecase

import app.auth.GetSafeModeSwitchEnabled
import app.account.SubscriptionRepositoryImpl

class GetSafeModeSwitchEnabledImpl(
    private val safeModeRepository: SubscriptionRepositoryImpl,
) : GetSafeModeSwitchEnabled {

    override suspend operator fun invoke(): Result<Boolean> {
        return safeModeRepository.getIsSafeModeSwitchEnabled()
    }

}
