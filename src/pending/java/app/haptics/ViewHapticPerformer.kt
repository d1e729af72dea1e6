/*
 * Triggers haptic feedback on the given View using the text-handle-move constant.
 */
package app.haptics

import android.view.HapticFeedbackConstants
import android.view.View

class ViewHapticPerformer(val view: View) : HapticPerformer {
  override fun performHaptic() {
    //noinspection InlinedApi
    view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
  }
}
