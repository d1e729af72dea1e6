/**
 * The settings page: the menu items of the settings entry shown for the sign-in state (SettingsListItems), and for
 * a signed-in user My subscriptions (manage subscription), the subscription end date, the family-mode switch, sign
 * out and delete account, on MoreSettingsViewModel. Written: the first commit calls it from SettingsScreenContent but does not hold it.
 */
package tv.accedo.elevate.app.ui.more

import analytics.Analytics
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.common.TopLevelNavigationItem
import app.common.shownTo
import app.availability.DateFormats
import app.dialog.ConfirmationDialog
import app.localization.localized
import app.profile.SignOutButtonPreviews
import app.ui.buttons.LoadingDialog
import kotlinx.coroutines.flow.StateFlow
import settings.IndexedItemMapper
import settings.LogoutContentWrapper
import settings.NullLambda
import settings.SettingsListItems
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.domain.model.safeMode.SafeModeActivationState
import tv.app1001.android.R

/**
 * The auth and safe-mode flows come from the caller, while user and account state come from the
 * view model. Collecting all four as state recomposes the page whenever any of them emits.
 */
@Composable
fun SettingsScreen(
    safeModeState: StateFlow<SafeModeActivationState>,
    menuItems: List<TopLevelNavigationItem>,
    onMenuClick: (TopLevelNavigationItem) -> Unit,
    authState: StateFlow<AuthState>,
    onSettingsAction: () -> Unit,
    onSupportAction: () -> Unit,
    onLogoutAction: () -> Unit,
    onBackAction: () -> Unit,
    model: MoreSettingsViewModel = hiltViewModel(),
) {
    val auth by authState.collectAsState()
    val safeMode by safeModeState.collectAsState()
    // user supplies the subscription end date. account supplies the loading, logout and deletion
    // flags that drive the loading dialog and the effect at the end.
    val user by model.stateFlow.collectAsState()
    val account by model.uiState.collectAsState()
    // Kept only while this composable stays in composition. It opens the confirmation dialog that
    // is drawn after the Column.
    var confirmDelete by remember { mutableStateOf(false) }
    Column {
        // Signed in, the list ends with My subscriptions: TopLevelNavigationItem's shortcut to manage_subscription.
        val items = menuItems.shownTo(auth) + listOfNotNull(TopLevelNavigationItem(R.string.mySubscriptions.localized, Page.EMPTY).takeIf { auth.isLoggedIn })
        // weight(1f) gives the list only the space left over after the signed-in rows, so those
        // rows stay visible at the bottom of the Column.
        Box(Modifier.weight(1f)) {
            // Only an item whose route is manage_subscription is tracked. Every item, tracked or
            // not, still reaches onMenuClick.
            MenuItemList(items) { if (it.route == "manage_subscription") Analytics.instance.track(MySubscriptionsTracking); onMenuClick(it) }
        }
        // All rows below appear only while auth reports a signed-in user. When signed out, the
        // page is just the menu list.
        if (auth.isLoggedIn) {
            // An empty end date hides the line instead of showing the label with no date after it.
            if (user.subscriptionEnDate.isNotEmpty()) {
                // The localized label and the formatted date are joined with a single space.
                Text("${R.string.subscriptionEnds.localized} ${DateFormats.formatZonedDate(user.subscriptionEnDate)}", Modifier.padding(16.dp))
            }
            // Family mode is offered while the configuration enables the switch; OpenAccountAction toggles it.
            if (safeMode.showSafeModeSwitch) {
                Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The title takes the row's spare width, which pushes the control to the end
                    // of the row.
                    Text(R.string.familyModeTitle.localized, Modifier.weight(1f))
                    LogoutContentWrapper(safeMode.activateSafeMode, Modifier, onLogoutAction)
                }
            }
            // Sign out goes straight to the view model. Delete only raises confirmDelete, so
            // nothing is deleted without a confirmation.
            Row(Modifier.padding(16.dp)) {
                Button(onClick = { model.processEvent(MoreAction.LogoutAction.INSTANCE) }, content = SignOutButtonPreviews.signOutButtonPreview)
                Button(onClick = { confirmDelete = true }, Modifier.padding(start = 16.dp)) { Text(R.string.deleteAccount.localized) }
            }
        }
    }
    if (confirmDelete) {
        // Both buttons close the dialog. Confirm clears the flag before calling deleteAccount, so
        // the dialog goes away on the next recomposition whatever the call does.
        ConfirmationDialog(
            titleResId = R.string.deleteAccountConfirmation,
            dismissButtonResId = R.string.cancel,
            confirmButtonResId = R.string.delete,
            onDismiss = { confirmDelete = false },
            onConfirm = {
                confirmDelete = false
                model.deleteAccount()
            },
        )
    }
    // Drawn over the page for as long as the view model's account state reports loading.
    if (account.isLoading) LoadingDialog()
    // Signed out or deleted: back one page, to the one that opened the settings.
    LaunchedEffect(account.isLogoutSuccess, account.accountDeleted) {
        // Keyed on both flags, so the effect reruns whenever either one changes, and it calls
        // onSupportAction each time at least one of them is true.
        if (account.isLogoutSuccess || account.accountDeleted) onSupportAction()
    }
}

/** Draws the items as rows of SettingsListItems; shared by the settings page and the More menu. */
@Composable
internal fun MenuItemList(items: List<TopLevelNavigationItem>, onClick: (TopLevelNavigationItem) -> Unit) {
    // Built from the same list, so index i of the LazyColumn maps to items[i].
    val rows = SettingsListItems(items, onClick)
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The row count comes from items.size, and each index is drawn by invoking rows for it.
        // IndexedItemMapper supplies the content type for each index.
        items(items.size, contentType = IndexedItemMapper(items, NullLambda)) { index -> with(rows) { invoke(index) } }
    }
}

/** The family-mode switch: the toggle pill (DarkThemeContent), on when [darkTheme]. */
@Composable
fun MoreSelectButton(modifier: Modifier, onClick: () -> Unit, darkTheme: Boolean) {
    // Role.Switch gives the box switch semantics. onValueChange ignores the new value and just
    // calls onClick, so the caller flips its own state and passes it back as darkTheme.
    Box(modifier.toggleable(value = darkTheme, role = Role.Switch, onValueChange = { onClick() })) {
        settings.DarkThemeContent(darkTheme)
    }
}

/** The switch's knob. */
@Composable
fun MoreIcon(modifier: Modifier, color: Color) {
    // A fixed 20 dp circle filled with color. The caller places it through modifier.
    Box(modifier.size(20.dp).background(color, CircleShape))
}
