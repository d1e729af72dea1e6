/*
 * Login auth errors, each a singleton holding its message resource, plus a mapper that turns an
 * HTTP status into one of them. Statuses it does not list fall back to
 * AuthApiError.UnknownApiError.
 */
package login.model

import androidx.annotation.StringRes
import tv.app1001.android.R
import io.ktor.http.HttpStatusCode

/**
 * Subclassing AuthApiError lets the mapper return both login errors and the shared unknown error
 * as one type.
 */
sealed class LoginError(@param:StringRes errorCode: Int) : AuthApiError(errorCode) {

    object UserNotFoundLoginError : LoginError(R.string.auth_user_not_found)

    object UserLockedOutLoginError : LoginError(R.string.auth_user_locked_out)

    object InvalidCredentialsLoginError : LoginError(R.string.auth_invalid_credentials)

    object InvalidPhoneNumberLoginError : LoginError(R.string.auth_invalid_phone_number)

    object InternalServerLoginError : LoginError(R.string.auth_internal_server_error)

    object MissingFieldsLoginError : LoginError(R.string.auth_missing_required_fields)

    object LoginErrorMapper {
        /**
         * The status is matched by equality. For example, 404 gives UserNotFoundLoginError, while
         * 403 is unlisted and gives UnknownApiError.
         */
        fun fromStatus(status: HttpStatusCode): AuthApiError {
            return when (status) {
                HttpStatusCode.NotFound -> {
                    UserNotFoundLoginError
                }

                HttpStatusCode.Unauthorized -> {
                    InvalidCredentialsLoginError
                }

                HttpStatusCode.InternalServerError -> {
                    InternalServerLoginError
                }

                // A 400 is read as missing required fields, not as malformed credentials.
                HttpStatusCode.BadRequest -> {
                    MissingFieldsLoginError
                }

                // Only login maps HttpStatusCode.Locked; the password mapper sends it to UnknownApiError.
                HttpStatusCode.Locked -> {
                    UserLockedOutLoginError
                }

                else -> {
                    AuthApiError.UnknownApiError
                }
            }
        }
    }
}
