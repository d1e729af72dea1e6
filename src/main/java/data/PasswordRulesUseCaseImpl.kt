/*
 * Turns the fetched rule pairs into a flat list of rules.
 */
package data

import auth.GetPasswordRegexRules
import domain.PasswordRulesUseCase
import tv.accedo.elevate.domain.model.login.PasswordRegex

/** The middleware's password rules; none when they can't be fetched. */
class PasswordRulesUseCaseImpl(
    private val getPasswordRegexRules: GetPasswordRegexRules,
) : PasswordRulesUseCase {
    /**
     * A failed fetch becomes an empty list rather than an error; from each pair only the first
     * element is kept.
     */
    override suspend fun invoke(): List<PasswordRegex> =
        getPasswordRegexRules.getPasswordRegexRules().getOrDefault(emptyList()).map { it.first }
}
