/*
 * Models sign-in state; only LoggedIn carries a User, from which the phone number is read.
 */
package tv.accedo.elevate.domain.model

import tv.accedo.elevate.domain.model.account.User

sealed class AuthState {
    object Anonymous : AuthState()
    data class LoggedIn(val user: User) : AuthState()

    val isLoggedIn get() = this is LoggedIn

    /**
     * Null and empty numbers both count as missing.
     */
    fun userHasPhoneNumber(): Boolean = !this.userPhoneNumber().isNullOrEmpty()
    fun userPhoneNumber(): String? = if (this is LoggedIn) user.phoneNumber else null
}
