/*
 * Holds two reusable composable lambdas for the OTP flow: a whole validation screen built from a
 * default state, and the bold, accent-coloured label for changing the phone number.
 */
package app.login.otp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.elevate.theme.ElevateLocals
import app.elevate.theme.accent
import app.localization.getLocalizedString
import tv.accedo.elevate.feature.login.ui.otp.OtpValidationContent
import tv.app1001.android.R

internal object OtpComposables {
    /**
     * All the callbacks are empty, so interacting with this content changes nothing outside it.
     */
    internal val screenContent: @Composable () -> Unit = {
        OtpValidationContent(OtpValidationState(), false, {}, {}, {}, "12", {})
    }

    /**
     * The RowScope receiver lets this fill a row-content slot such as a button's; the text spans
     * the full row width and is centered.
     */
    internal val changeNumberButtonContent: @Composable RowScope.() -> Unit = {
        val string = getLocalizedString(R.string.changeYourPhoneNumber)
        Text(
            string,
            Modifier.fillMaxWidth(),
            color = ElevateLocals.palette.current.accent,
            fontSize = 16.sp,
            fontWeight = FontWeight(700),
            textAlign = TextAlign.Center
        )
    }
}
