/*
 * Two stateless objects under a sealed type, so a when that covers both needs no else branch.
 */
package tv.accedo.elevate.feature.login.ui.password

/** What the password step tells its screen: signed in, or a reset code was sent (go to the reset OTP step). */
sealed interface PasswordEffect {
    object Success : PasswordEffect
    object Failure : PasswordEffect
}
