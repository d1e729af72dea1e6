/*
 * A no-argument callback that sends ValidateOtpCode with the stored phone number and country code;
 * the value passed as hasChangedPhoneNumber is the one used as the country code.
 */
package tv.accedo.elevate.feature.login.ui.otpResetPassword

import kotlin.reflect.KFunction1

class ValidateOtpCodeLambda(
    shouldClear: KFunction1<OtpFieldComposables, Unit>,
    phoneNumber: String,
    hasChangedPhoneNumber: String
) : () -> Unit {
    private val eventChannel: KFunction1<OtpFieldComposables, Unit> = shouldClear
    private val phoneNumber: String = phoneNumber
    private val countryCode: String = hasChangedPhoneNumber

    override fun invoke() {
        eventChannel(OtpFieldComposables.ValidateOtpCode(phoneNumber, countryCode))
    }
}
