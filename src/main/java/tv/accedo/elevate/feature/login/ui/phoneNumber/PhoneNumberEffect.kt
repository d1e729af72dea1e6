/*
 * Two stateless navigation effects under a sealed type, so a when over both is exhaustive.
 */
package tv.accedo.elevate.feature.login.ui.phoneNumber

/** Where the phone number step goes next: the password step, or the OTP step once a code was sent. */
sealed interface PhoneNumberEffect {
    object PasswordRequired : PhoneNumberEffect
    object OtpSent : PhoneNumberEffect
}
