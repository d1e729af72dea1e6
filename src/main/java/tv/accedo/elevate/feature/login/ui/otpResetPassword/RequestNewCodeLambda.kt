/*
 * An Int callback that ignores its argument and sends OnRequestNewCode with the phone number and
 * country code fixed at construction, so that the view model requests a new code for that number.
 */
package tv.accedo.elevate.feature.login.ui.otpResetPassword

import kotlin.reflect.KFunction1

class RequestNewCodeLambda(
    hasChangedPhoneNumber: KFunction1<OtpFieldComposables, Unit>,
    phoneNumber: String,
    countryCode: String
) : (Int) -> Unit {
    private val countryCode: String = countryCode
    private val phoneNumber: String = phoneNumber
    private val eventChannel: KFunction1<OtpFieldComposables, Unit> = hasChangedPhoneNumber

    override fun invoke(onVerifyButtonClick: Int) {
        eventChannel(OtpFieldComposables.OnRequestNewCode(phoneNumber, countryCode))
    }
}
