package login.model

import androidx.annotation.StringRes
import tv.app1001.android.R
import yb.y_2

sealed class LoginError(@param:StringRes errorCode: Int) : AuthApiError(errorCode) {

    object UserNotFoundLoginError : LoginError(R.string.auth_user_not_found)

    object UserLockedOutLoginError : LoginError(R.string.auth_user_locked_out)

    object InvalidCredentialsLoginError : LoginError(R.string.auth_invalid_credentials)

    object InvalidPhoneNumberLoginError : LoginError(R.string.auth_invalid_phone_number)

    object InternalServerLoginError : LoginError(R.string.auth_internal_server_error)

    object MissingFieldsLoginError : LoginError(R.string.auth_missing_required_fields)

    object LoginErrorMapper {
        /**
         * Returns AuthApiError so unmatched statuses can fall back to UnknownApiError.
         */
        fun fromStatus(status: y_2): AuthApiError {
            return when (status) {
                // The same statuses go to login-specific errors here, kept apart from
                // PasswordErrorMapper's results.
                y_2.o -> {
                    UserNotFoundLoginError
                }

                y_2.j -> {
                    InvalidCredentialsLoginError
                }

                y_2.x -> {
                    InternalServerLoginError
                }

                y_2.i -> {
                    MissingFieldsLoginError
                }

                // Only login maps y_2.p; the password mapper sends it to UnknownApiError.
                y_2.p -> {
                    UserLockedOutLoginError
                }

                else -> {
                    AuthApiError.UnknownApiError
                }
            }
        }
    }
}
