/*
 * Registers the device through the auth repository.
 */
package usecases

import app.repository.AuthRepository
import tv.accedo.elevate.domain.model.device.DeviceInfo

/** Use case: registers this device and its push token with the middleware (for the signed-in user, if any). */
class RegisterDeviceUseCase(private val accountRepository: AuthRepository) {
    /**
     * Returns whatever postNotificationToken returns, with deviceInfo passed through unchanged.
     */
    suspend operator fun invoke(deviceInfo: DeviceInfo) = accountRepository.postNotificationToken(deviceInfo)
}
