/*
 * Renders the centered, localized change-phone-number label inside a row, in the palette's accent
 * color at 16sp, with a fixed text decoration. The caller's modifier is passed through r1_2.j
 * before it reaches the Text, so the caller controls layout but not the styling.
 */
package app.login.phonenumber

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import localization.getLocalizedString
import app.elevate.theme.ElevateLocals
import tv.app1001.android.R
import x.r1_2

/** Change phone button content. */
class ChangePhoneButtonContent(
    private val modifier: Modifier,
) {
    /**
     * Because this operator takes a RowScope receiver, it can only be invoked where a RowScope is
     * in scope, such as a Row content block.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = getLocalizedString(R.string.changeYourPhoneNumber),
            color = ElevateLocals.palette.current.getAccent(),
            fontSize = 16.sp,
            fontWeight = FontWeight.o,
            textAlign = TextAlign.Center,
            modifier = r1_2.j(modifier),
            style = TextStyle(textDecoration = TextDecoration.c),
        )
    }
}
