package app.account2

import app.account2.AccountDataSourceImpl
import timber.log.Timber

class VerifyOtpAction(
    private val dataSource: AccountDataSourceImpl,
    private val email: String,
    private val otp: String
) {

    /**
     * Stores all three tokens returned for a correct OTP; any failure is logged and returned as a
     * failed Result.
     */
    suspend operator fun invoke(): Result<Unit> {
        return runCatching {
            val response = dataSource.getRemoteService().verifyOtp(email, otp)
            dataSource.localAuth.setAuthTokens(response.resetToken, response.authToken, response.refreshToken)
            // The verified number's user (its number included) is stored as the password sign-ins store it;
            // a failed read only leaves it unstored.
            dataSource.localAuth.setUserCredentials(runCatching { dataSource.getRemoteService().getUserInfo() }.getOrElse { return@runCatching })
        }.onFailure {
            Timber.tag("runCatchingWithLog")
            Timber.d(it)
        }
    }
}
