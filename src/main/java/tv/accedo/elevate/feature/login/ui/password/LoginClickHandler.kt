/*
 * Turns a click into a Login event for the stored phone number and passes it to sink.
 */
package tv.accedo.elevate.feature.login.ui.password

internal class LoginClickHandler(
    private val sink: (PasswordEvent) -> Unit,
    private val phoneNumber: String
) : () -> Unit {
    override fun invoke() {
        sink(
            PasswordEvent.Login(phoneNumber)
        )
    }
}
