package app.usecase

import app.repository.AuthRepository

/** Checks a one-time code sent to a number; a correct code signs the user in. */
class OtpVerifier(private val authRepository: AuthRepository) {
    suspend fun verifyOtp(mobileNumber: String?, oneTimePassword: String): Result<Unit> =
        authRepository.verifyOtp(mobileNumber.orEmpty(), oneTimePassword)
}
