/*
 * Signs in with email and password, stores the returned tokens and login flag in local auth, then
 * fetches user info on a best-effort basis. The result is success(true) for a non-empty access
 * token. It is success(false) for an empty token or a 401 whose body contains INVALID_CREDENTIALS.
 * Otherwise it is a logged failure carrying AuthApiError or LoginError.
 */
package app.account2

import app.account2.AccountDataSourceImpl
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.CoroutineScope
import login.model.AuthApiError
import login.model.LoginError
import timber.log.Timber

class LoginWithPasswordAction(
    private val dataSource: AccountDataSourceImpl,
    private val email: String,
    private val password: String
) {

    suspend operator fun invoke(
        scope: CoroutineScope
    ): Result<Boolean> {
        return runCatching {
            try {
                val credentials = dataSource.getRemoteService().loginWithPassword(email, password)

                val accessToken = credentials.authToken.orEmpty()
                val refreshToken = credentials.refreshToken.orEmpty()

                // Tokens are stored even when empty, so a response without tokens overwrites
                // whatever local auth held before.
                dataSource.localAuth.setAuthTokens("", accessToken, refreshToken)
                // accessToken is already non-null after orEmpty, so this is just a non-empty
                // check.
                val loggedIn = accessToken.isNullOrEmpty() == false

                if (loggedIn) {
                    dataSource.updateUserMuid()
                }
                dataSource.localAuth.setLoggedIn(loggedIn)

                // User info is optional: a failure is only logged and leaves loggedIn unchanged,
                // and a null result leaves the stored credentials untouched.
                runCatching {
                    dataSource.getRemoteService().getUserInfo()
                }.onSuccess {
                    it?.let {
                        dataSource.localAuth.setUserCredentials(it)
                    }
                }.onFailure {
                    Timber.tag("runCatchingWithLog")
                    Timber.d(it)
                }

                loggedIn
            } catch (e: Exception) {
                // Errors without an HTTP response, such as network failures, become
                // UnknownApiError.
                if (e !is ResponseException) {
                    throw AuthApiError.UnknownApiError
                }
                if (e.response.status == HttpStatusCode.Unauthorized) {
                    // Wrong credentials are reported as a plain "not logged in" result
                    val body = e.response.bodyAsText(Charsets.UTF_8)
                    if (body.contains("INVALID_CREDENTIALS")) {
                        // Non-local return from invoke, so the outer onFailure logging does not
                        // run for wrong credentials.
                        return Result.success(false)
                    }
                }
                // Any other status, including a 401 without the marker, is mapped from the status
                // code.
                throw LoginError.LoginErrorMapper.fromStatus(e.response.status)
            }
        }.onFailure {
            Timber.tag("runCatchingWithLog")
            Timber.d(it)
        }
    }
}
