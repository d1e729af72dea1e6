/*
 * Sealed base exception for auth API failures that carries a string resource id for the message.
 * UnknownApiError is the fallback that both status mappers return.
 */
package login.model

import androidx.annotation.StringRes
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tv.app1001.android.R

@Serializable
@SerialName("tv.accedo.elevate.service.login.model.AuthApiError")
sealed class AuthApiError(@param:StringRes val errorCode: Int) :
    Exception("AuthApiError") {
    object UnknownApiError : AuthApiError(R.string.auth_unknown_error)
}
