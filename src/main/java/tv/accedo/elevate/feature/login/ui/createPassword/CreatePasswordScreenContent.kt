/*
 * Draws the upper part of the create-password screen: a bold title, a subtitle, the password field
 * and, when present, an authentication error line. It only displays CreatePasswordState and
 * reports edits through onFieldChanged. It holds no state of its own, so the field shows only what
 * the caller writes back into state.passwordTextFieldValue.
 */
package tv.accedo.elevate.feature.login.ui.createPassword

import app.elevate.theme.accent
import app.elevate.theme.background
import app.elevate.theme.colorOnAccent
import app.elevate.theme.colorOnBackground
import app.elevate.theme.error
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import login.createpassword.CreatePasswordState
import app.localization.getLocalizedString
import app.elevate.theme.ElevateLocals as ThemeLocals
import tv.accedo.elevate.feature.login.PasswordTextField
import tv.app1001.android.R

@Composable
fun CreatePasswordScreenContent(
    state: CreatePasswordState,
    onFieldChanged: (TextFieldValue) -> Unit,
    enabled: kotlin.Boolean
) {
    // Items are spaced 16 dp apart, and the column is pushed 100 dp down from the top.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.padding(top=100.dp)
    ) {
        Text(
            text = getLocalizedString(R.string.createPassword),
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            color = ThemeLocals.palette.current.colorOnAccent,
            fontWeight = FontWeight.Bold
        )


        Text(
            text = getLocalizedString(R.string.createSecurePassword),
            fontSize = 16.sp,
            textAlign = TextAlign.Start,
            color = ThemeLocals.palette.current.colorOnAccent,
            fontWeight = FontWeight.Normal
        )

        // The field shows state.passwordTextFieldValue and sends each edit to onFieldChanged. It
        // gets the enabled flag as showButton and also receives the whole state.
        PasswordTextField(
            value = state.passwordTextFieldValue,
            onValueChange = onFieldChanged,
            showButton = enabled,
            viewModelState = state
        )


        // A null authError hides the error line entirely. SubmitPasswordSuspend sets this value
        // when password creation fails.
        if (state.authError != null){
            // The message text is looked up from the error's messageResId and drawn in the
            // palette's error color.
            Text(
                text = getLocalizedString(state.authError.messageResId),
                color = ThemeLocals.palette.current.error,
                fontSize = 10.sp,
                textAlign = TextAlign.Start,
                modifier = Modifier.padding(start = 8.dp, top = 4.dp),
            )
        }
    }
}
