/*
 * The sealed set of events that the OTP screen sends to OtpResetPasswordViewModel.onEvent; because
 * the interface is sealed, the view model's when can cover every case without an else branch.
 */
package tv.accedo.elevate.feature.login.ui.otpResetPassword

sealed interface OtpFieldComposables {
    data class ValidateOtpCode(
        val phoneNumber: String,
        val countryCode: String
    ) : OtpFieldComposables
    data class OnUpdateOTPCode(val code: String) : OtpFieldComposables
    data class OnRequestNewCode(
        val phoneNumber: String,
        val countryCode: String
    ) : OtpFieldComposables
    object OnClearError : OtpFieldComposables
    object OnTimerTick : OtpFieldComposables
    object OnResendCode : OtpFieldComposables
    /**
     * When isRest is true the view model resets its click counter to zero; the default false adds
     * one to it.
     */
    data class OnChangePhoneNumberClickCounter(
        val isRest: Boolean = false
    ) : OtpFieldComposables

    data class OnValidateOTPCode(
        val fullNumber: String? = null
    ) : OtpFieldComposables

}
