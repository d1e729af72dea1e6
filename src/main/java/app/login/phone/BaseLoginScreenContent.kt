/*
 * Renders the full-width continue button of the phone login screen. Its enabled state comes from
 * the phone state plus a caller flag, and its click clears focus before delegating to the supplied
 * callback.
 */
package app.login.phone

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.focus.FocusManager
import app.localization.getLocalizedString
import app.ui.buttons.textButton
import tv.app1001.android.R

@Composable
fun BaseLoginScreenContent(
    state: PhoneNumberState,
    enabled: Boolean,
    focusManager: FocusManager,
    onContinueClick: () -> Unit
) {
    // The button is enabled only when the phone field holds text, no auth error is set, and the
    // caller's enabled flag is true.
    textButton(
        Modifier.fillMaxWidth(),
        enabled = state.userPhoneNumberTextFieldValue.text.isNotEmpty() && state.authError == null && enabled,
        text = getLocalizedString(R.string.continueButton)
    ) {
        // Clearing with force set to false happens before the callback, so focus is released first
        // unless the focused element is capturing it.
        focusManager.clearFocus(false)
        onContinueClick()
    }
}
