/*
 * Composables for a login screen. LoginForm stacks three caller-supplied areas in a full-size
 * column: placeholder content at the top, a text-field-and-button group in the middle, and terms
 * content at the bottom. Vertical space is spread evenly around them. The terms area defaults to
 * TermsAndPrivacyText, which is wired to the terms and privacy click callbacks.
 * TermsAndPrivacyText and the logo in ProvideLtrContainer are both forced to left-to-right layout,
 * so their order stays the same in right-to-left locales.
 */
package tv.accedo.elevate.feature.login

import app.elevate.theme.accent
import app.elevate.theme.background
import app.elevate.theme.colorOnAccent
import app.elevate.theme.colorOnBackground
import app.elevate.theme.error
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.elevate.theme.ElevateLocals
import app.elevate.theme.SystemBarsColor
import app.localization.getLocalizedString
import tv.accedo.elevate.feature.login.ui.phoneNumber.Spacing
import tv.app1001.android.R

/**
 * The default termsContent captures onTermsClick and onPrivacyClick. If a caller passes its own
 * termsContent, those two callbacks are ignored unless the caller wires them in.
 */
@Composable
fun LoginForm(
    buttonContent: @Composable BoxScope.() -> Unit,
    placeholderContent: @Composable () -> Unit = LoginComposables.placeholderContent,
    textFiledContent: @Composable () -> Unit,
    onTermsClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {},
    termsContent: @Composable () -> Unit = {
        TermsAndPrivacyText(
            onTermsClick = onTermsClick,
            onPrivacyClick = onPrivacyClick
        )
    },
) {
    // Runs on every composition of the form. The navigation bar takes the palette background
    // colour so it matches the screen.
    SystemBarsColor(
        statusBarColor = Color.Transparent,
        navigationBarColor = ElevateLocals.palette.current.background
    )
    // SpaceAround splits the spare height among four children: the placeholder, the inner column,
    // the 8 dp spacer and the terms content. The spacer therefore gets extra space around it as
    // well.
    Column(
        modifier = Modifier
            .padding(horizontal = Spacing)
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        placeholderContent()

        // The inner column keeps the field and button together as one child, so SpaceAround never
        // pushes them apart.
        Column {
            Spacer(modifier = Modifier.height(8.dp))
            textFiledContent()
            Spacer(modifier = Modifier.height(16.dp))
            // The Box supplies the BoxScope receiver that buttonContent requires.
            Box {
                buttonContent()
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
        termsContent()
    }
}

/**
 * Centres the logo content horizontally across the full width.
 */
@Composable
fun ProvideLtrContainer(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Overriding LocalLayoutDirection applies only inside this block, so the logo is never
        // mirrored while the rest of the screen still follows the locale.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            LoginComposables.logoContent()
        }
    }
}

@Composable
fun TermsAndPrivacyText(
    modifier: Modifier = Modifier,
    onTermsClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {}
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Forcing left-to-right keeps the Row order fixed under right-to-left locales: terms, then
        // separator, then privacy.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            Text(
                text = getLocalizedString(R.string.bySignup),
                color = ElevateLocals.palette.current.colorOnBackground,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )

            // Only the two accent-coloured bold texts are clickable; the separator text between
            // them does not respond to taps.
            Row {
                Text(
                    text = getLocalizedString(R.string.termsOfService),
                    color = ElevateLocals.palette.current.accent,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .clickable { onTermsClick() })
                Text(
                    text = " && ",
                    color = ElevateLocals.palette.current.colorOnBackground,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
                // Uses the same styling as the terms text, so the two links look alike.
                Text(
                    text = getLocalizedString(R.string.privacyPolicy),
                    color = ElevateLocals.palette.current.accent,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .clickable { onPrivacyClick() })
            }
        }
    }
}
