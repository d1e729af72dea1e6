/*
 * Fetches password regex rules, each paired with a Boolean, from the auth repository and returns
 * that Result without change.
 */
package app.usecase

import auth.GetPasswordRegexRules
import app.repository.AuthRepository
import tv.accedo.elevate.domain.model.login.PasswordRegex

class GetPasswordRegexRulesImpl(
    private val accountRepository: AuthRepository,
) : GetPasswordRegexRules {
    override suspend fun getPasswordRegexRules(): Result<List<Pair<PasswordRegex, Boolean>>> {
        return accountRepository.fetchPasswordRegexRules()
    }
}
