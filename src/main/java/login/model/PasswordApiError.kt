/*
 * Password auth errors, each a singleton holding a message resource, plus a mapper from HTTP
 * status to them. Statuses it does not list fall back to AuthApiError.UnknownApiError.
 */
package login.model

import androidx.annotation.StringRes
import tv.app1001.android.R
import io.ktor.http.HttpStatusCode

/**
 * Shares the AuthApiError base with LoginError, so callers can handle either through errorCode.
 */
sealed class PasswordApiError(@param:StringRes errorCode: Int) : AuthApiError(errorCode){

    object InvalidPasswordError : PasswordApiError(R.string.auth_invalid_password)
    object UserNotFoundPasswordError : PasswordApiError(R.string.auth_user_not_found)
    object InternalServerPasswordError : PasswordApiError(R.string.auth_internal_server_error)
    object MissingFieldsPasswordError : PasswordApiError(R.string.auth_missing_required_fields)

    object PasswordErrorMapper {
        /**
         * This mapper has no HttpStatusCode.Locked case, so that status becomes UnknownApiError.
         */
        fun fromStatus(status: HttpStatusCode): AuthApiError {
            return when (status) {
                // A 404 uses the same user-not-found string resource as the login error, but
                // through a distinct PasswordApiError object.
                HttpStatusCode.NotFound -> {
                    UserNotFoundPasswordError
                }

                // HttpStatusCode.Unauthorized means an invalid password here, but invalid credentials in
                // LoginErrorMapper.
                HttpStatusCode.Unauthorized -> {
                    PasswordApiError.InvalidPasswordError
                }

                HttpStatusCode.InternalServerError -> {
                    InternalServerPasswordError
                }

                // For example, 400 gives MissingFieldsPasswordError and 500 gives
                // InternalServerPasswordError, while an unlisted status such as 409 reaches the
                // else branch.
                HttpStatusCode.BadRequest -> {
                    PasswordApiError.MissingFieldsPasswordError
                }

                else -> {
                    AuthApiError.UnknownApiError
                }
            }
        }
    }
}
