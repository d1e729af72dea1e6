/*
 * Renders the profile screen from the view model's state: a locale row that opens the language
 * dialog, a Wi-Fi-only download switch, a sign-out button and a loading overlay. User actions
 * reach the view model through processEvent, wrapped in remembered handler objects. The view model
 * writes results back into state, which this composable collects. Page colors are layered over the
 * current palette for everything below. After a logout finishes without error, onLogoutSuccess
 * lets the caller move on.
 */
package tv.accedo.elevate.feature.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import app.elevate.theme.ColorPalette
import app.elevate.theme.accent
import app.elevate.theme.colorOnBackground
import app.profile.LocaleSelectorContent
import app.profile.SignOutButtonPreviews
import app.ui.buttons.LoadingDialog
import app.elevate.theme.ElevateLocals.palette as LocalPalette
import app.elevate.theme.ProvideColors
import tv.accedo.elevate.domain.model.cms.Page
import tv.app1001.android.R
import app.localization.getLocalizedString

@Composable
fun ProfileScreen(
    page: Page,
    model: ProfileViewModel = hiltViewModel(),
    openLanguageSelectionDialog: () -> Unit,
    onLogoutSuccess: () -> Unit,
) {
    // The locale and preference merge runs while uiStateFlow is collected; it writes into state, as logout does.
    model.uiStateFlow.collectAsState()
    val state by model.state.collectAsState()
    // A bound reference to processEvent; both handlers below take it as their KFunction1 sender
    // and are remembered with it as the key, so they are rebuilt only when the key changes.
    val onEvent = model::processEvent
    // Entries of page.colorsMap override the surrounding palette, so LocalPalette reads inside
    // this block, such as the switch colors, see the merged colors.
    ProvideColors(
        LocalPalette.current.copyWith(page.colorsMap)
    ) {
        // Screens between 905dp and 1440dp wide get a horizontal padding of 32% of their width
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        // Either test alone yields 0dp, so only widths 905 to 1439 get padding: 1200dp gives 1200
        // * 32 / 100 = 384dp on each side, while 600dp and 1440dp give 0dp. The division is
        // integer, so fractions are dropped.
        val horizontalPadding = if (screenWidthDp in 0 until 905 || screenWidthDp !in 905 until 1440) {
            0.dp
        } else {
            (LocalConfiguration.current.screenWidthDp * 32 / 100).dp
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = horizontalPadding)
                .statusBarsPadding()
        ) {
            Column {
                Spacer(modifier = Modifier.fillMaxWidth().height(16.dp))
                SectionHeader(state.selectedLocale.displayName, openLanguageSelectionDialog)
                Divider()
                Row(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
                    val downloadOnlyOnWifi = getLocalizedString(R.string.downloadOnlyOnWifi)
                    // Weight 1 gives the label all the width the switch leaves, which pushes the
                    // switch to the end of the row.
                    Text(downloadOnlyOnWifi, modifier = Modifier.weight(1f))
                    Switch(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        checked = state.isDownloadOnlyOnWifi,
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = LocalPalette.current.accent,
                            uncheckedThumbColor = LocalPalette.current.colorOnBackground,
                            uncheckedTrackColor = ColorPalette.dimmed(LocalPalette.current.colorOnBackground),
                            checkedTrackColor = LocalPalette.current.colorOnBackground,
                        ),
                        onCheckedChange = remember(onEvent) { WifiToggleHandler(onEvent) }
                    )
                }
                Spacer(modifier = Modifier.height(20.dp).wrapContentHeight())
                Box(modifier = Modifier.fillMaxWidth()) {
                    Column(modifier = Modifier.align(Alignment.Center)) {
                        val onLogout = remember(onEvent) { LogoutClickHandler(onEvent) }
                        Button(onClick = onLogout, content = SignOutButtonPreviews.signOutButtonPreview)
                    }
                }
            }

            // Declared after the Column inside the Box, so the dialog is drawn over the content
            // while logout runs.
            if (state.isLoading) {
                LoadingDialog()
            }
        }

        // The effect restarts each time error changes. processEvent sets error to false after a
        // successful logout, which calls the callback, while a failure sets it to true and leaves
        // the user on this screen.
        LaunchedEffect(state.error) {
            if (state.error == false) {
                onLogoutSuccess()
            }
        }
    }
}

// Clickable row that shows the given label
@Composable
private fun SectionHeader(label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .wrapContentHeight()
            .clickable(onClick = onClick)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // The object built from the layout scope, click callback and label is invoked at once
            // to emit the row's content.
            LocaleSelectorContent(this, onClick, label)()
        }
    }
}
