/*
 * Draws the password-rule checklist and the continue button in one column with 8dp gaps. Each
 * rule's look comes straight from uiState. The button's click handler comes from
 * scope.launchOnClick, given a lambda that clears focus and then calls onSubmit.
 */
package tv.accedo.elevate.feature.login.ui.resetPassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import app.ui.buttons.textButton
import app.ui.compose.RadioButtonItem
import kotlinx.coroutines.CoroutineScope
import app.localization.formatStringByName
import app.localization.getLocalizedString as localizedString
import app.passwordreset.ResetPasswordState
import tv.app1001.android.R
import events.launchOnClick

@Composable
internal fun ResetPasswordContent(
    uiState: ResetPasswordState,
    enabled: Boolean,
    scope: CoroutineScope,
    controller: FocusManager,
    onSubmit: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A rule is declined only when it fails and the password is not empty. For example,
        // matches=false with password "" gives declined=false, so an untouched field shows no rule
        // as failed. A null key passes an empty name to formatStringByName.
        uiState.passwordRules.forEach { (key, matches) ->
            RadioButtonItem(
                approved = matches,
                label = formatStringByName(key?.key.orEmpty()),
                declined = !matches && uiState.password.isNotEmpty(),
                modifier = Modifier.fillMaxWidth(),
            )
        }

        Spacer(Modifier.height(8.dp))

        // Enabled only when the state allows continuing and the caller's enabled flag is true;
        // either one being false disables the button.
        textButton(
            Modifier.fillMaxWidth(),
            enabled = uiState.enableContinueButton && enabled,
            text = localizedString(R.string.continueButton),
            // The click action is wrapped together with the coroutine scope
            onClick = scope.launchOnClick(DismissAndInvokeLambda(controller, onSubmit)),
        )
    }
}
