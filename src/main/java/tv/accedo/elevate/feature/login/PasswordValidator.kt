/*
 * Re-checks each password rule against the typed password and compares the password with its
 * confirmation. Both validators throw away the Boolean of each incoming pair and work it out again
 * with containsMatchIn, so a rule is met when its pattern appears anywhere in the password.
 */
package tv.accedo.elevate.feature.login

import tv.accedo.elevate.domain.model.login.PasswordRegex

/** Checks a password against the server's rules and a confirmation against the password. */
object PasswordValidator {
    /** Each rule paired with whether [password] meets it (a rule with no regex is met). */
    fun validateRules(password: String, rules: List<Pair<PasswordRegex?, Boolean>>): List<Pair<PasswordRegex?, Boolean>> =
        rules.map { (rule, _) -> rule to (rule == null || Regex(rule.regex).containsMatchIn(password)) }

    /** Each rule paired with whether [password] meets it (the create-password form's rules). */
    fun validate(password: String, rules: List<Pair<PasswordRegex, Boolean>>): List<Pair<PasswordRegex, Boolean>> =
        rules.map { (rule, _) -> rule to Regex(rule.regex).containsMatchIn(password) }

    /**
     * An exact, case-sensitive comparison: "abc" and "abc " do not match, and two empty strings
     * do.
     */
    fun passwordsMatch(password: String, confirmPassword: String): Boolean = password == confirmPassword

    /**
     * Always gives the same answer as passwordsMatch.
     */
    fun matches(password: String, confirmPassword: String): Boolean = passwordsMatch(password, confirmPassword)
}
