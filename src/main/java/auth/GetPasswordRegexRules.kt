/*
 * Contract for loading the password rules, each paired with a flag for whether it is met.
 */
package auth

import tv.accedo.elevate.domain.model.login.PasswordRegex

/** The server's password rules, each paired with whether it is met (false at first). */
interface GetPasswordRegexRules {
    /**
     * Failures come back as a failed Result.
     */
    suspend fun getPasswordRegexRules(): Result<List<Pair<PasswordRegex, Boolean>>>
}
