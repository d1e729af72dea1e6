package app.login.phonenumber

import tv.accedo.elevate.feature.login.ui.otp.OtpValidationViewModel

/** Passes the view model's click count to the callback. */
class ResendCountAction(
    private val onCountChanged: (Int) -> Unit,
    private val model: OtpValidationViewModel,
) : () -> Unit {
    /**
     * The count is read when invoked, not when this object is built, so later clicks are
     * reflected.
     */
    override fun invoke() = onCountChanged(model.changePhoneNumberClicks)
}
