/*
 * Adds a nested "profile" graph that starts at the profile screen and also holds a language dialog
 * route, and each destination calls trackScreen when composed. The profile screen's language
 * action is wired to onActionClick and its logout success to onSecondaryActionClick. The dialog's
 * back action calls onOpenLanguageSelector, and a chosen language goes to onNewLanguageSet.
 */
package screens

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.profile.LanguageDialog
import app.ui.tracking.trackScreen
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.feature.profile.ProfileScreen

fun NavGraphBuilder.addProfileDestinations(
    page: Page,
    onOpenLanguageSelector: () -> Unit,
    onActionClick: () -> Unit,
    onNewLanguageSet: (String) -> Unit,
    onSecondaryActionClick: () -> Unit
) {
    navigation(route = "profile", startDestination = "profile_destination") {
        composable(route = "profile_destination") {
            ProfileScreen(
                page = page,
                openLanguageSelectionDialog = onActionClick,
                onLogoutSuccess = onSecondaryActionClick
            )

            trackScreen("Profile", "profile")
        }
        composable(route = "profile/languageSelection") {
            LanguageDialog(
                onBack = onOpenLanguageSelector,
                onNewLanguageSet = onNewLanguageSet
            )

            trackScreen("Movie Details", "page")
        }
    }
}
