/*
 * Draws the password rule checklist and a Continue button below it, in a centered column with 8 dp
 * gaps. The rules and the error highlighting come from CreatePasswordState.
 */
package tv.accedo.elevate.feature.login.ui.createPassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.buttons.textButton
import app.ui.compose.RadioButtonItem
import login.createpassword.CreatePasswordState
import events.launchOnClick
import kotlinx.coroutines.CoroutineScope
import app.localization.formatStringByName
import app.localization.getLocalizedString
import tv.app1001.android.R

@Composable
fun CreatePasswordContent(
    state: CreatePasswordState,
    enabled: Boolean,
    coroutineScope: CoroutineScope,
    onContinue: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each rule is paired with whether the current password satisfies it
        state.passwordRules.forEach {
            // Each item is selected when its rule passes. Its label is found by the rule's key. It
            // is marked as an error only when the rule fails and showInvalidRules is set, so
            // failed rules stay unmarked until the user tries to submit.
            RadioButtonItem(
                it.second,
                formatStringByName(it.first.key),
                !it.second && state.showInvalidRules,
                modifier = Modifier.fillMaxWidth(1f)
            )
        }

        // The button is clickable only once the password is non-empty, while enabled only decides
        // whether it is shown. The click runs onContinue through launchOnClick in the given
        // coroutine scope.
        textButton(
            modifier = Modifier.fillMaxWidth(1f),
            enabled = state.password.isNotEmpty(),
            showButton = enabled,
            onClick = coroutineScope.launchOnClick(onContinue),
            text = getLocalizedString(R.string.continueButton)
        )

    }
}
