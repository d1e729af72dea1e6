/*
 * Offers two overloads of a masked password field, one for the create-password state and one for
 * the reset-password state. Both read the theme palette, show an error whenever the given state
 * holds a non-null authError, and leave the value and its changes to the caller.
 */
package tv.accedo.elevate.feature.login

import app.elevate.theme.accent
import app.elevate.theme.background
import app.elevate.theme.colorOnAccent
import app.elevate.theme.colorOnBackground
import app.elevate.theme.error
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import app.elevate.theme.ElevateLocals
import app.localization.getLocalizedString
import login.createpassword.CreatePasswordState
import app.passwordreset.ResetPasswordState
import tv.app1001.android.R

/** The new-password field of the create-password form: masked input, outlined in red while the form shows an error. */
@Composable
fun PasswordTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    showButton: Boolean,
    viewModelState: CreatePasswordState,
) {
    // The create form passes showButton as the enabled flag, so the field is editable exactly when
    // that flag is true.
    val palette = ElevateLocals.palette.current
    // Any non-null authError outlines the field in the error colour, whatever the error is. The
    // placeholder is always the localized createPassword text.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        enabled = showButton,
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        isError = viewModelState.authError != null,
        placeholder = { Text(getLocalizedString(R.string.createPassword)) },
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        colors = TextFieldDefaults.outlinedTextFieldColors(textColor = palette.colorOnAccent, cursorColor = palette.accent),
    )
}

/** A field of the reset-password form with its hint: masked input, outlined in red while the form shows an error, in the accent colour once [isConfirmOnly] (the password meets the rules). */
@Composable
fun PasswordTextField(
    textFieldState: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    uiState: ResetPasswordState,
    isEnabled: Boolean,
    hintText: String = getLocalizedString(R.string.createPassword),
    isConfirmOnly: Boolean = false,
) {
    // hintText is evaluated as a default argument during composition, so callers that pass nothing
    // get the localized createPassword string.
    val palette = ElevateLocals.palette.current
    // Unlike the create overload, enablement comes from isEnabled and the placeholder from
    // hintText.
    OutlinedTextField(
        value = textFieldState,
        onValueChange = onValueChange,
        enabled = isEnabled,
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        isError = uiState.authError != null,
        placeholder = { Text(hintText) },
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        colors = if (isConfirmOnly) {
            // In confirm-only mode the unfocused border also takes the accent colour, so the field
            // stays highlighted after focus moves away.
            TextFieldDefaults.outlinedTextFieldColors(textColor = palette.colorOnAccent, cursorColor = palette.accent, unfocusedBorderColor = palette.accent)
        } else {
            // Otherwise the default unfocused border is kept, and only the text and cursor colours
            // follow the palette.
            TextFieldDefaults.outlinedTextFieldColors(textColor = palette.colorOnAccent, cursorColor = palette.accent)
        },
    )
}
