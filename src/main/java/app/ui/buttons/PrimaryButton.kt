/*
 * A Material button in palette colours that switches style on isDefault. Normally it has an accent
 * background with colorOnAccent text. When isDefault is true, it uses a dialogBackgroundVariant
 * background with colorOnBackground text.
 */
package app.ui.buttons

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.elevate.theme.ElevateLocals
import app.elevate.theme.accent
import app.elevate.theme.colorOnAccent
import app.elevate.theme.colorOnBackground
import app.elevate.theme.dialogBackgroundVariant

/** The UI kit's main call-to-action button: accent-filled, or in the quieter default style while [isDefault]. */
@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    isDefault: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    val palette = ElevateLocals.palette.current
    // Both colours switch on the same flag, so background and text always change as a pair.
    // Disabled colours stay Material's defaults.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (isDefault) palette.dialogBackgroundVariant else palette.accent,
            contentColor = if (isDefault) palette.colorOnBackground else palette.colorOnAccent,
        ),
    ) {
        Text(text = text)
    }
}
