/*
 * Passes the password to the account repository's setRememberMe with the flag false and returns
 * its Boolean result unchanged.
 */
package app.usecase

import app.account.AccountRepository
import app.auth.PasswordValidation

class PasswordValidateImpl(
    private val accountRepository: AccountRepository
) : PasswordValidation{
    override suspend fun invoke(password: String): Result<Boolean> {
       return accountRepository.setRememberMe(password,false)
    }

}
