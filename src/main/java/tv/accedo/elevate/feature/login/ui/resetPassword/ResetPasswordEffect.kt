/*
 * A sealed type with a single stateless object, so the screen matches on Success alone.
 */
package tv.accedo.elevate.feature.login.ui.resetPassword

/** What the new-password step tells its screen: the password was set. */
sealed interface ResetPasswordEffect {
    object Success : ResetPasswordEffect
}
