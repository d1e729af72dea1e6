package login.navigation

import analytics.Analytics

class BackClickHandler(
  private val isSvodRegistration: Boolean,
  private val onBack: () -> Unit,
) : () -> Unit {
  override operator fun invoke() {
    if (isSvodRegistration) {
      Analytics.getInstance().trackEvent("svod_registration_back_clicked")
    } else {
      Analytics.getInstance().trackEvent("back_login_screen")
    }

    // Runs after the event is logged on both branches, so navigation back always follows exactly
    // one analytics event.
    onBack()
  }
}
