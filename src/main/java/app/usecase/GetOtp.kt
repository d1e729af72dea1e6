package app.usecase

import app.auth.ResetUseCase
import app.repository.AuthRepository
import tv.accedo.elevate.domain.model.login.SendSMSResponse

/** Asks the server to send a one-time code by SMS to the country code and national number. */
class GetOtp(private val authRepository: AuthRepository) : ResetUseCase {
    override suspend fun getOtp(phoneNumber: String, countryCode: String): Result<SendSMSResponse> =
        authRepository.validateNumber(countryCode, phoneNumber)
}
