/*
 * Verifies a one-time password through the auth repository and returns its result unchanged.
 */
package app.usecase

import app.repository.AuthRepository as AccountRepository
import app.auth.OtpVerification

class OtpVerificationImp(
    private val accountRepository: AccountRepository
) : OtpVerification {
    override suspend fun verifyOtp(
        mobileNumber: String?,
        oneTimePassword: String
    ): Result<Unit> {
       // A null mobile number is turned into an empty string before it reaches the repository.
       return accountRepository.verifyOtp(mobileNumber.orEmpty(), oneTimePassword)
    }

}
