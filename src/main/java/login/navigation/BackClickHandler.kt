/*
 * Wraps a back action so each call first logs one of two analytics events, picked by
 * isSvodRegistration, then runs onBack.
 */
package login.navigation

import analytics.Analytics

class BackClickHandler(
  private val isSvodRegistration: Boolean,
  private val onBack: () -> Unit,
) : () -> Unit {
  override operator fun invoke() {
    if (isSvodRegistration) {
      Analytics.instance.trackEvent("svod_registration_back_clicked")
    } else {
      Analytics.instance.trackEvent("back_login_screen")
    }

    onBack()
  }
}
