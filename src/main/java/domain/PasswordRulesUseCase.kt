/*
 * Suspends, so callers fetch the rules from a coroutine.
 */
package domain

import tv.accedo.elevate.domain.model.login.PasswordRegex

/** The rules a new password must meet. */
interface PasswordRulesUseCase {
    suspend operator fun invoke(): List<PasswordRegex>
}
