/*
 * Sends one svod_registration event per track call, only if shouldTrack is true.
 */
package login.navigation

import analytics.Analytics

class SvodRegistrationTracker(
  private val shouldTrack: Boolean,
) {
  fun track() {
    if (shouldTrack) {
      Analytics.instance.track { name = "svod_registration" }
    }
  }
}
