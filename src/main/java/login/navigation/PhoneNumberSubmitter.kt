/*
 * Binds both flags once, then forwards each three-string call to onSubmit with the flags appended
 * after the number parts.
 */
package login.navigation

class PhoneNumberSubmitter(
  private val onSubmit: (String, String, String, Boolean, Boolean) -> Unit,
  private val proceedToSubscription: Boolean,
  private val backToContentDetails: Boolean,
) : (String, String, String) -> Unit {
  override operator fun invoke(
    fullPhoneNumber: String,
    phoneNumber: String,
    countryCode: String,
  ) = onSubmit(fullPhoneNumber, phoneNumber, countryCode, proceedToSubscription, backToContentDetails)
}
