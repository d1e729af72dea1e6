/*
 * Turns a forgot-password click into a ForgotPassword event carrying the phone number and country
 * code it was built with, and sends it to sink.
 */
package tv.accedo.elevate.feature.login.ui.password

internal class ForgotPasswordClickHandler(
    private val sink: (PasswordEvent) -> Unit,
    private val phoneNumber: String,
    private val countryCode: String
) : () -> Unit {
    override fun invoke() {
        sink(
            PasswordEvent.ForgotPassword(
                phoneNumber = phoneNumber,
                countryCode = countryCode
            )
        )
    }
}
