/*
 * Checks the locally stored reset token for an email against the remote service. When checkOnly is
 * false, it also completes sign-in: it updates the muid, marks the user logged in, and stores user
 * info if it can be fetched. A successful result is false with checkOnly and true otherwise.
 */
package app.account2

import app.account2.AccountDataSourceImpl
import io.ktor.client.plugins.ResponseException
import kotlinx.coroutines.CoroutineScope
import login.model.AuthApiError
import login.model.PasswordApiError
import timber.log.Timber

class ValidatePasswordAction(
    private val dataSource: AccountDataSourceImpl,
    private val email: String,
    private val checkOnly: Boolean
) {

    suspend operator fun invoke(
        scope: CoroutineScope
    ): Result<Boolean> {
        // Any failure here becomes a failed Result; ResponseException maps to a status-based reset
        // error, anything else to AuthApiError.UnknownApiError.
        val validation = runCatching {
            try {
                val resetToken = dataSource.localAuth.getResetToken()
                dataSource.getRemoteService().validatePassword(email, resetToken)
            } catch (e: Exception) {
                // API failures are turned into password errors for the caller
                throw if (e is ResponseException) {
                    PasswordApiError.PasswordErrorMapper.fromStatus(e.response.status)
                } else {
                    AuthApiError.UnknownApiError
                }
            }
        }.onFailure {
            Timber.tag("runCatchingWithLog")
            Timber.d(it)
        }
        // This runs only after validation succeeds. Exceptions from updateUserMuid or setLoggedIn
        // become a failed Result, but unlike validation errors they are not logged.
        return validation.mapCatching {
            if (checkOnly) {
                false
            } else {
                dataSource.updateUserMuid()
                dataSource.localAuth.setLoggedIn(true)
                // A failed user-info read is logged and treated as null, so the result stays true
                // and stored credentials are left as they were.
                val userCredentials = runCatching {
                    dataSource.getRemoteService().getUserInfo()
                }.getOrElse {
                    Timber.tag("runCatchingWithLog")
                    Timber.d(it)
                    null
                }
                userCredentials?.let {
                    dataSource.localAuth.setUserCredentials(it)
                }
                true
            }
        }
    }
}
