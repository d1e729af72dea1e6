/*
 * Shows a full-screen language picker. LanguageDialog reads the available and current locales from
 * the ProfileViewModel UI state and draws one LanguageOption row per locale. A tap only changes a
 * saveable selection held by the dialog. The save button is enabled once that selection differs
 * from the current locale, and it hands the chosen code to the caller through onNewLanguageSet.
 * The header's action button closes the picker through onBack.
 */
package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import tv.accedo.elevate.domain.model.cms.LocaleData
import tv.accedo.elevate.feature.profile.ProfileViewModel
import tv.app1001.android.R
import app.elevate.theme.ElevateLocals
import app.elevate.theme.accent
import app.localization.getLocalizedString
import app.ui.buttons.ActionButton
import app.ui.buttons.LabeledPanel
import app.ui.buttons.SurfaceContent as SurfacePanel
import app.ui.buttons.styledButton

/**
 * Whole row is clickable and reports its own LocaleData; it keeps no selection state, so the radio
 * look comes entirely from the caller's selected flag.
 */
@Composable
fun LanguageOption(localeData: LocaleData, selected: Boolean, onSelected: (LocaleData) -> Unit) {
    // A locale whose display name is exactly "Arabic" is shown with a fixed Arabic-script label;
    // every other name is shown unchanged.
    val displayName = if (localeData.displayName == "Arabic") "العربية" else localeData.displayName
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 16.dp, bottom = 16.dp)
            .clickable { onSelected(localeData) }
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = displayName,
                modifier = Modifier.weight(1f),
                color = Color.White,
                style = MaterialTheme.typography.body1
            )
            // Icon and tint switch together: the selected icon takes the theme accent, the
            // unselected one light gray.
            val iconRes = if (selected) R.drawable.radio_selected else R.drawable.radio_unselected
            val tint = if (selected) ElevateLocals.palette.current.accent else Color.LightGray
            Icon(
                painter = painterResource(iconRes),
                contentDescription = "option selector",
                modifier = Modifier.size(24.dp),
                tint = tint
            )
        }
    }
}

/**
 * The model defaults to the Hilt-provided ProfileViewModel; the dialog never writes to it and only
 * reports through its two callbacks.
 */
@Composable
fun LanguageDialog(model: ProfileViewModel = hiltViewModel(), onBack: () -> Unit, onNewLanguageSet: (String) -> Unit) {
    // collectAsState recomposes the dialog on each new UI state emission.
    val state = model.uiStateFlow.collectAsState()
    // Keyed on the whole UI state, so every new state value resets the pending choice to the
    // current locale's code; between emissions it survives configuration changes.
    val selectedLocaleState = rememberSaveable(state.value) { mutableStateOf(state.value.selectedLocale.code) }

    SurfacePanel(
        content = {
            Column(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
                // Header with the localized title, whose action button calls onBack.
                LabeledPanel(
                    label = getLocalizedString(R.string.languageHeader),
                    content = { ActionButton(onDismiss = onBack) }
                )
                val configuration = LocalConfiguration.current
                // Measured in dp, so the width bands below compare dp values.
                val screenWidth = configuration.screenWidthDp
                // Wider screens get an extra side inset of about a third of the width
                val horizontalPadding = when {
                    screenWidth in 0..599 -> 0.dp
                    screenWidth in 600..904 -> 0.dp
                    // Integer arithmetic: a 1000 dp width gives 1000*32/100 = 320 dp, plus the
                    // fixed 16 dp. Widths of 1440 dp and above fall to else and get no extra
                    // inset.
                    screenWidth in 905..1239 -> (screenWidth * 32 / 100).dp
                    screenWidth in 1240..1439 -> (screenWidth * 32 / 100).dp
                    else -> 0.dp
                }
                // Padding comes after verticalScroll, so it is applied inside the scrolling
                // content.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = horizontalPadding + 16.dp, vertical = 16.dp)
                ) {
                    // Rows follow the order of availableLocales. Each row is marked selected by
                    // comparing locale codes with the pending choice, not with the saved locale.
                    state.value.availableLocales.forEach { localeData ->
                        LanguageOption(
                            localeData = localeData,
                            selected = selectedLocaleState.value == localeData.code,
                            onSelected = { selectedLocale -> selectedLocaleState.value = selectedLocale.code }
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    // Choosing the locale that is already active leaves the button disabled, so a
                    // restart is only offered for a real change.
                    val enabled = selectedLocaleState.value != state.value.selectedLocale.code
                    // The click passes only the pending code string; applying it and restarting
                    // are left to onNewLanguageSet.
                    styledButton(
                        label = getLocalizedString(R.string.saveAndRestart),
                        modifier = Modifier.fillMaxWidth(),
                        enabled = enabled,
                        fontSize = 16.sp,
                        onClick = { onNewLanguageSet(selectedLocaleState.value) }
                    )
                }
            }
        }
    )
}
