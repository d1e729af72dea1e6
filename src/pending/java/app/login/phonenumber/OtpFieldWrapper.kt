package app.login.phonenumber

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Calls LabelText with the captured modifier and text. */
class OtpFieldWrapper(
    private val modifier: Modifier,
    private val text: String,
) {
    @Composable
    operator fun invoke() {
        // Only forwards the captured values; the text is fixed when this object is built.
        LabelText(modifier, text)
    }
}
