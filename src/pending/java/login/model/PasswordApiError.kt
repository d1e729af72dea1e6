package login.model

import androidx.annotation.StringRes
import tv.app1001.android.R
import yb.y_2

sealed class PasswordApiError(@param:StringRes errorCode: Int) : AuthApiError(errorCode){

    object InvalidPasswordError : PasswordApiError(R.string.auth_invalid_password)
    object UserNotFoundPasswordError : PasswordApiError(R.string.auth_user_not_found)
    object InternalServerPasswordError : PasswordApiError(R.string.auth_internal_server_error)
    object MissingFieldsPasswordError : PasswordApiError(R.string.auth_missing_required_fields)

    object PasswordErrorMapper {
        /**
         * This mapper has no y_2.p case, so that status becomes UnknownApiError.
         */
        fun fromStatus(status: y_2): AuthApiError {
            return when (status) {
                y_2.o -> {
                    UserNotFoundPasswordError
                }

                // y_2.j means an invalid password here, but invalid credentials in
                // LoginErrorMapper.
                y_2.j -> {
                    PasswordApiError.InvalidPasswordError
                }

                y_2.x -> {
                    InternalServerPasswordError
                }

                y_2.i -> {
                    PasswordApiError.MissingFieldsPasswordError
                }

                else -> {
                    AuthApiError.UnknownApiError
                }
            }
        }
    }
}
