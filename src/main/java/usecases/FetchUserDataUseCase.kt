/*
 * Returns the user profile as a Result, from the device or from the remote service depending on
 * the stored token.
 */
package usecases

import app.account2.AccountDataSourceImpl
import app.logging.runCatchingWithLog
import tv.accedo.elevate.domain.model.account.UserCredentials

/**
 * Use case: reads the user that the stored access token names from the middleware and stores that
 * profile on this device; without a token there is no user to read and the stored profile is kept.
 */
class FetchUserDataUseCase(private val accountDataSource: AccountDataSourceImpl) {
    suspend operator fun invoke(): Result<UserCredentials> = runCatchingWithLog {
        val localAuth = accountDataSource.localAuth
        // A null and an empty token both take this path, returning the locally stored credentials
        // without calling the remote service.
        if (localAuth.authToken.isNullOrEmpty()) return@runCatchingWithLog localAuth.getUserCredentials()
        // The profile is stored only after getUserInfo returns; if that call throws, the stored
        // profile stays as it was.
        accountDataSource.getRemoteService().getUserInfo().also { localAuth.setUserCredentials(it) }
    }
}
