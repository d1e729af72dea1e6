/*
 * Passes the full number, local number and country code unchanged to the wrapped action, logging
 * nothing.
 */
package feature.login.phone

class PhoneNumberSubmitAdapter(
    private val action: (String, String, String) -> Unit
) : Function3<String, String, String, Unit> {
    override fun invoke(fullPhoneNumber: String, phoneNumber: String, countryCode: String) {
        action(fullPhoneNumber, phoneNumber, countryCode)
    }
}
