/*
 * Renders a password field whose text, error state and enablement all come from the caller. It
 * holds no state of its own, so each keystroke only reaches onValueChange and shows up once the
 * caller passes the new value back.
 */
package tv.accedo.elevate.feature.login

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
import app.elevate.theme.accent
import app.elevate.theme.colorOnAccent
import app.localization.getLocalizedString
import login.password.ui.PasswordState
import tv.app1001.android.R

/** The password step's field: masked input, outlined in red after a wrong password, locked while signing in. */
@Composable
fun LoginTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    state: PasswordState,
    isLoading: Boolean,
) {
    // The palette comes from the theme's composition local, so the colours follow whichever
    // palette is provided higher up.
    val palette = ElevateLocals.palette.current
    // The field is disabled while loading, so the password cannot change mid-request. The error
    // outline follows state.isError. The password keyboard type shapes the input, and
    // PasswordVisualTransformation masks each character as it is typed.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        enabled = !isLoading,
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        isError = state.isError,
        placeholder = { Text(getLocalizedString(R.string.password)) },
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        colors = TextFieldDefaults.outlinedTextFieldColors(textColor = palette.colorOnAccent, cursorColor = palette.accent),
    )
}
