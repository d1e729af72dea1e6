/*
 * Each error is a singleton exception whose message is always "PasswordError"; the text to show
 * comes from messageResId.
 */
package login.model

import androidx.annotation.StringRes
import tv.app1001.android.R

/** An error of the sign-in screens (phone number and password steps), with the text it shows. */
sealed class PasswordError(@StringRes val messageResId: Int) : Exception("PasswordError") {
    object Unknown : PasswordError(R.string.auth_unknown_error)
    object Invalid : PasswordError(R.string.auth_invalid_phone_number)
    object Incorrect : PasswordError(R.string.auth_invalid_password)
}
