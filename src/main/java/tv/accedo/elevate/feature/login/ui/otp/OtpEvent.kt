/*
 * Lists every action the code screen can send to OtpValidationViewModel.handleEvent, which handles
 * each case in a single when block.
 */
package tv.accedo.elevate.feature.login.ui.otp

sealed interface OtpEvent {
    object ResendTimerTick : OtpEvent
    data class OnRequestNewCode(val phoneNumber: String, val countryCode: String) : OtpEvent
    object ResendTimerStart : OtpEvent
    data class OnUpdateChangePhoneNumberClickCounter(val isRest: Boolean) : OtpEvent
    data class OnUpdateOTPCode(val code: String) : OtpEvent
    object ClearError : OtpEvent
    data class OnValidateOTPCode(val fullNumber: String) : OtpEvent
}
