package app.login.otp

import androidx.compose.runtime.Composable
import androidx.constraintlayout.widget.i_2
import app.elevate.theme.ElevateLocals
import d2.a0_2
import h0.o9_2
import h0.r9_2
import h0.y4
import tv.app1001.android.R
import x.m1_2
import x.r1_2
import y0.f_2
import app.localization.getLocalizedString

/**
 * Shows a 24-unit progress indicator when isSecondary is true, otherwise the localized login label
 * at 18sp, so the button keeps its content slot while busy.
 */
@Composable
fun app.login.otp.LoginButtonContent(isSecondary: Boolean) {

    if (isSecondary) {
        // Progress indicator in place of the label
        val iconSize = 24f
        y4.a(
            modifier = r1_2.n(f_2.a_2.a, iconSize),
            color = ElevateLocals.palette.current.background,
        )
    } else {
        val style = r9_2.a_6.current.k
            .a(
                fontSize = i_2.v(18),
                fontWeight = a0_2.e,
            )

        o9_2.b(
            app.localization.getLocalizedString(R.string.login),
            style = style
        )
    }
}
