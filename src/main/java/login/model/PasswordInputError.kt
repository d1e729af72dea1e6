/*
 * Models password input errors as a sealed set of singletons, each bound to one string resource
 * ID.
 */
package login.model

import androidx.annotation.StringRes
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tv.app1001.android.R

@Serializable
@SerialName("tv.accedo.elevate.service.login.model.PasswordInputError")
sealed class PasswordInputError(@StringRes val messageResId: Int) {
    object PasswordDoNotMatch : PasswordInputError(R.string.passwordsDoNotMatch)
    object LoginErrorDescription : PasswordInputError(R.string.loginErrorDescription)
}
