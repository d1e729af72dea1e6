package app.usecase

import app.account.AccountRepository
import app.auth.OtpVerification

class OtpVerificationImp(
    private val accountRepository: AccountRepository
) : OtpVerification {
    /**
     * Passes the repository's Result back unchanged.
     */
    override suspend fun invoke(
        phone: String,
        otp: String
    ): Result<Unit> {
       // The phone and otp values go to verifyOtp in the order given.
       return accountRepository.verifyOtp(phone,otp)
    }

}
