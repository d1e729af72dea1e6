/*
 * Lays out the reset form: a centered title, a password field, a confirm field and, while the
 * state holds an auth error, a small error line below them. Both fields show the text held in
 * uiState, and edits leave only through onPasswordChange and onConfirmChange. The caller must
 * write those changes back into uiState for the fields to show them. The enabled flag is passed to
 * both fields alike.
 */
package tv.accedo.elevate.feature.login.ui.resetPassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.getLocalizedString as localizedString
import app.passwordreset.ResetPasswordState
import app.elevate.theme.ElevateLocals
import app.elevate.theme.colorOnAccent
import app.elevate.theme.error
import tv.accedo.elevate.feature.login.PasswordTextField
import tv.app1001.android.R

@Composable
internal fun ResetPasswordFormContent(
    uiState: ResetPasswordState,
    onPasswordChange: (TextFieldValue) -> Unit,
    enabled: Boolean,
    onConfirmChange: (TextFieldValue) -> Unit,
) {
    // Palette read once from the composition local and used for both the title color and the error
    // text color.
    val palette = ElevateLocals.palette.current
    Column(
        modifier = Modifier.padding(top = 100.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = localizedString(R.string.CreateNewPassword),
            color = palette.colorOnAccent,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        PasswordTextField(
            textFieldState = uiState.passwordTextFieldValue,
            onValueChange = onPasswordChange,
            uiState = uiState,
            isEnabled = enabled,
        )

        // isConfirmOnly takes isPasswordValid from the state, so its value follows whatever
        // validity the state reports for the first password.
        PasswordTextField(
            textFieldState = uiState.confirmPasswordTextFieldValue,
            onValueChange = onConfirmChange,
            uiState = uiState,
            isEnabled = enabled,
            hintText = localizedString(R.string.confirmPassword),
            isConfirmOnly = uiState.isPasswordValid
        )

        // Shown only while authError is non-null; its messageResId is resolved to a localized
        // string and drawn in the palette's error color.
        uiState.authError?.let {
            Text(
                text = localizedString(it.messageResId),
                modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                color = palette.error,
                fontSize = 12.sp,
                textAlign = TextAlign.Start,
            )
        }
    }
}
