/*
 * Adds a nested graph with route "language" whose only and starting destination,
 * "language_selector", shows the language dialog with the given callbacks and calls trackScreen
 * with the labels given there.
 */
package screens

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.profile.LanguageDialog
import app.ui.tracking.trackScreen

fun NavGraphBuilder.addLanguageSelectorDestination(onBack: () -> Unit, onNewLanguageSet: (String) -> Unit) {
    navigation(startDestination = "language_selector", route = "language") {

        composable(route = "language_selector") {
            LanguageDialog(onBack = onBack, onNewLanguageSet = onNewLanguageSet)
            trackScreen("Movie Details", "page")
        }
    }
}
